/*
 * Pairs a generation error category with an optional message.
 */
package app.video

import app.image.model.GenerationErrorType

data class VideoGenerationError(
    val type: GenerationErrorType,
    val message: String?,
)
