/*
 * Shows a captured preview bitmap that is revealed once the first frame arrives; if capture
 * returns null, it only waits for the surface.
 */
package app.camera

import androidx.lifecycle.LifecycleOwner
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun CameraController.capturePreview(lifecycleOwner: LifecycleOwner) {
    val captured = previewSource.await().capture(200.milliseconds)
    if (captured != null) {
        showBitmap(captured, revealAction = { awaitFirstFrame(lifecycleOwner) })
    } else {
        waitForSurface(lifecycleOwner)
    }
}
