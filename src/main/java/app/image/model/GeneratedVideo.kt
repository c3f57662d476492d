package app.image.model

import kotlinx.serialization.Serializable

/** A video made from a generated image. */
@Serializable
data class GeneratedVideo(val url: String)
