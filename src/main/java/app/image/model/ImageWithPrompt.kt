package app.image.model

import app.image.core.Image
import kotlinx.serialization.Serializable

/** A generated image with the prompt that made it. */
@Serializable
data class ImageWithPrompt(
    val image: Image,
    val prompt: String,
    val fullPrompt: String = prompt,
    val isLiked: Boolean = false,
    val postId: PostId? = null,
)
