/*
 * Checks which lenses exist and publishes whether switching is possible, binds on the main
 * dispatcher, then holds the binding until the coroutine is cancelled and releases it.
 */
package app.camera

import androidx.camera.core.CameraSelector
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun CameraController.cameraSetup(
    lifecycleOwner: LifecycleOwner,
) {
    val provider = cameraProviderFuture.await()
    val hasBack = provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
    val hasFront = provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
    // Switching is enabled only when both back and front cameras exist, and any earlier error is
    // cleared.
    uiState.update { it.copy(canSwitchCamera = hasBack && hasFront, cameraError = null) }
    val selectorType = uiState.value.cameraSelectorType
    withContext(mainDispatcher) { bindUseCases(lifecycleOwner, selectorType) }
    // Keep the camera bound until cancelled, then release it.
    try {
        awaitCancellation()
    } catch (error: Throwable) {
        provider.unbindAll()
        activeController = null
        unbindAll()
        uiState.update { it.copy(cameraError = null) }
        throw error
    }
}
