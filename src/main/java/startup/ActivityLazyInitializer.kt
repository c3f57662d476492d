/*
 * Hands the activity its lazily built parts as a no-argument function chosen by index, each drawn
 * from the app component.
 */
package startup

import ai.x.grok.main.GrokActivity
import com.google.android.gms.internal.measurement.H1_2
import di.AppComponent
import platform.ActivityEnvironment

/** The activity's lazily made parts: 0 theme preferences, 1 activity holder, 2 deep-link handler, 3 environment. */
class ActivityLazyInitializer(private val activity: GrokActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The result of H1_2.w() is cast to AppComponent; any other type throws ClassCastException
        // whatever the index.
        val appComponent = H1_2.w() as AppComponent
        // Any index other than 0 to 2, negative ones included, yields a new ActivityEnvironment.
        return when (index) {
            0 -> appComponent.themePreferencesProvider.get()
            1 -> appComponent.activityHolder
            // A new handler on each invoke, so its pending link and root state are not shared
            // between calls.
            2 -> DeepLinkHandler(appComponent)
            else -> ActivityEnvironment(activity)
        }
    }
}
