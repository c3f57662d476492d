package app.video

import kotlinx.serialization.Serializable

/** The outcome of making a video from an image. */
@Serializable
sealed interface VideoGenerationResult<out T>
