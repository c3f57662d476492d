/*
 * Suspends while the SessionLoader from session.loaderSource() loads with the context and
 * featureConfigRepository, then stores the result in primaryDeferred; an IOException from the load
 * is caught.
 */
package app.camera.pipeline

import android.content.Context
import androidx.compose.runtime.MutableState
import session.SessionLoadArgs
import session.SessionLoader
import java.io.IOException

class LoadSessionCoroutine(
    val session: MediaPostRepository,
    val context: Context,
    val featureConfigRepository: PermissionRequestLambda,
    val primaryDeferred: MutableState<Any?>,
    val fallbackDeferred: MutableState<Any?>,
) {
    suspend fun load() {
        try {
            // Assignment happens only after load returns, so primaryDeferred keeps its old value
            // while loading.
            primaryDeferred.value = (session.loaderSource() as SessionLoader).load(
                SessionLoadArgs(context, featureConfigRepository),
            )
        } catch (e: IOException) {
            // A failed load leaves the primary state unchanged.
            (fallbackDeferred.value as AnalyticsTracker as FunctionHolder)
        }
    }
}
