/*
 * Feed effect carrying a video generation error type, printed as ShowVideoGenerationError.
 */
package app.imagefeed2

import app.image.model.GenerationErrorType

data class VideoGenerationErrorEffect(
    val error: GenerationErrorType
) : ImageFeedEffect {
    override fun toString(): String = "ShowVideoGenerationError(error=$error)"
}
