/*
 * Builds a CameraConfig from the ANDROID_VOICE_CAMERA_CONFIG entry, passing 1000 and 100 as the
 * getInt defaults for upload interval and compression quality.
 */
package app.camera.config

import app.feedback.ConfigName as ConfigKey
import app.feedback.FeatureConfigRepositoryImpl

class CameraConfigLoader(
    val config: FeatureConfigRepositoryImpl,
) {
    suspend fun loadConfig(): CameraConfig {
        val v = config.getConfig(ConfigKey.ANDROID_VOICE_CAMERA_CONFIG)
        return CameraConfig(
            frameUploadIntervalMs = v.getInt("frameUploadIntervalMs", 1_000),
            frameCompressionQuality = v.getInt("frameCompressionQuality", 100),
        )
    }
}
