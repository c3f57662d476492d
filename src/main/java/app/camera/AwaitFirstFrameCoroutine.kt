/*
 * Suspends until the preview surface is ready and the first-frame signal has completed, then
 * returns.
 */
package app.camera

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun CameraController.awaitFirstFrame(lifecycleOwner: LifecycleOwner) {
    waitForSurface(lifecycleOwner)
    val firstFrame = firstFrameSignal.await()
    // A failed first-frame result is only logged, and the function still returns normally after
    // the delay.
    if (firstFrame.exceptionOrNull() != null) {
        Log.w("CameraController", "Timeout waiting for first frame; hiding transition")
    }
    delay(16.milliseconds)
}
