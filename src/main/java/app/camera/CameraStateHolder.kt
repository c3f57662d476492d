package app.camera

// Hands on to CameraX's CameraControl and CameraInfo of the bound camera.
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.ZoomState
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.StateFlow

/** The bound camera; zoom requests are kept within the range [zoomRangeFlow] last told. */
class CameraStateHolder(
    val cameraControl: CameraControl,
    val cameraInfo: CameraInfo,
    val zoomRangeFlow: StateFlow<ZoomRange>,
) {
    val zoomState: LiveData<ZoomState>
        get() = cameraInfo.zoomState

    fun setZoom(zoom: Float) {
        val range = zoomRangeFlow.value
        cameraControl.setZoomRatio(zoom.coerceIn(range.min, range.max))
    }
}
