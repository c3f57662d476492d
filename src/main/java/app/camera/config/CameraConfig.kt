package app.camera.config

/** The voice camera's settings: how often a frame is sent with the session, and its JPEG quality. */
data class CameraConfig(
    val frameUploadIntervalMs: Int,
    val frameCompressionQuality: Int,
)
