/*
 * Plain holder of a video generation error type whose toString output matches
 * VideoGenerationErrorEffect's.
 */
package app.imagefeed2

import app.image.model.GenerationErrorType

data class VideoGenerationErrorHolder(
    val error: GenerationErrorType
) {
    override fun toString(): String = "ShowVideoGenerationError(error=$error)"
}
