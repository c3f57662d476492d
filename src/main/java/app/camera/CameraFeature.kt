package app.camera

/** An image analysis bound next to the preview: one use case each (see bindUseCases). */
enum class CameraFeature {
    /** Tells the first lit frame after a bind (firstFrameSignal). */
    LUMINANCE_ANALYSIS,

    /** Hands on frames as JPEG for the voice session (statusFlow). */
    COLOR_ANALYSIS,
}
