/*
 * Rebinds the camera by clearing the provider, binding the preview plus one analyzer per enabled
 * feature to the chosen lens, and storing a new state holder whose zoom state is observed.
 */
package app.camera

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import app.ui.screens.CameraSelectorType

internal suspend fun CameraController.bindUseCases(
    lifecycleOwner: LifecycleOwner,
    selectorType: CameraSelectorType,
) {
    val provider = cameraProviderFuture.await()
    // Clears any earlier binding so that the preview can be bound again to the newly selected
    // lens.
    provider.unbindAll()
    val useCaseList = mutableListOf<UseCase>(preview)
    useCaseList +=
        features.map { feature ->
            when (feature) {
                // A new luminance analyzer is created on each bind, while colour analysis uses the
                // colorAnalysis property as it is.
                CameraFeature.LUMINANCE_ANALYSIS -> createLuminanceAnalysis()
                CameraFeature.COLOR_ANALYSIS -> colorAnalysis
            }
        }
    val selector =
        when (selectorType) {
            CameraSelectorType.BACK -> CameraSelector.DEFAULT_BACK_CAMERA
            CameraSelectorType.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
        }
    val camera =
        provider.bindToLifecycle(
            lifecycleOwner,
            selector,
            *useCaseList.toTypedArray(),
        )
    activeController =
        CameraStateHolder(
            cameraControl = camera.cameraControl,
            cameraInfo = camera.cameraInfo,
            zoomRangeFlow = zoomRangeFlow,
        ).also { observeZoom(it.zoomState) }
    Log.d("CameraController", "Successfully bound to $selectorType camera")
}
