/*
 * Lets the system create GrokActivity with constructor arguments taken from the app's graph. Every
 * other activity class goes to the default factory.
 */
package ai.x.grok.main

import android.app.Activity
import android.app.AppComponentFactory
import android.content.Intent
import di.AppComponent

/** Creates the activity with the dependencies its constructor takes, from the app's graph. */
class MainComponentFactory : AppComponentFactory() {
    override fun instantiateActivity(cl: ClassLoader, className: String, intent: Intent?): Activity {
        // The system asks for activities by class name, so this match is by name too.
        if (className != GrokActivity::class.java.name) return super.instantiateActivity(cl, className, intent)
        // The graph must exist by now. MainApplication.onCreate builds it, and that runs before
        // any activity is created.
        val graph = AppComponent.current
        return GrokActivity(
            graph.grokAnalyticsProvider,
            graph.featureConfigRepositoryProvider,
            graph.credentialsRepository,
            graph.installReferrerExtractorProvider,
            graph.rootProviderFactory,
        )
    }
}
