package auth.login

import app.camera.config.CameraConfig
import app.camera.config.CameraConfigLoader

/** Gives the camera's settings, loaded anew by [loader] on each call. */
class CameraConfigSupplier(
    private val loader: CameraConfigLoader,
) {
    suspend fun get(): CameraConfig = loader.loadConfig()
}
