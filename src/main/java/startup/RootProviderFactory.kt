/*
 * Reads the login-required flag, bundles it with the auth state, deep link and app component, and
 * builds the root component through Decompose's retainedComponent so it outlives configuration
 * changes. The result is wrapped into the RootState that DeepLinkHandler publishes.
 */
package startup

import ai.x.grok.main.GrokActivity
import android.net.Uri
import app.feedback.FeatureFlag
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.retainedComponent
import di.ActivityComponent
import di.AppComponent
import di.RootComponent
import javax.inject.Provider
import root.RootDependencies

/** Builds the root component, kept across configuration changes, and the graph parts around it. */
class RootProviderFactory {
    @OptIn(ExperimentalDecomposeApi::class)
    suspend fun create(activity: GrokActivity, appComponent: AppComponent, authState: AuthState, link: Uri?): RootState {
        val loginRequired = activity.featureConfigRepository.get().isEnabled(FeatureFlag.ANDROID_LOGIN_REQUIRED)
        val dependencies = RootDependencies(authState, loginRequired, link, appComponent)
        // After a configuration change retainedComponent returns the retained instance, and the
        // dependencies built just above go unused.
        val rootComponent = activity.retainedComponent { context -> root.RootComponent.create(context, dependencies) }
        // The navigator sits behind a Provider, so it is read when asked for rather than here.
        return RootState(appComponent, ActivityComponent(rootComponent), RootComponent(Provider { rootComponent.navigator }))
    }
}
