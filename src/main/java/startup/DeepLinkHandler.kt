package startup

import ai.x.grok.main.GrokActivity
import android.net.Uri
import di.AppComponent
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserId

/** Starts the app for the signed-in user (or nobody), with the deep link it was opened with. */
class DeepLinkHandler(private val appComponent: AppComponent) {
    /** The launch deep link, waiting for the root's screens to open it; null when there is none to handle. */
    var pendingLink: Uri? = null
        private set

    /** The activity's root, once the startup work has built it. */
    val rootState = MutableStateFlow<RootState?>(null)

    fun launch(activity: GrokActivity, link: Uri?): LaunchResult {
        pendingLink = link
        return LaunchResult(
            startupTask = {
                val credentials = appComponent.credentialsRepository.credentials.value
                val authState = if (credentials == null || credentials.userId == UserId.EMPTY) {
                    UnauthenticatedState
                } else {
                    AuthenticatedState(credentials.userId)
                }
                val resolved = GrokActivity.resolveInstallReferrerUser(activity, authState)
                rootState.value = activity.rootProviderFactory.create(activity, appComponent, resolved, pendingLink)
            },
            rootState = rootState,
        )
    }
}
