package app.image.model

import kotlinx.serialization.Serializable

/**
 * A media post made from an image (its video child post): the post's media and audio, the parent
 * image's media url and the model that made it. The video work hands it on as JSON.
 */
@Serializable
data class MediaPostData(
    val id: String?,
    val mediaUrl: String,
    val audioUrls: List<String>,
    val parentMediaUrl: String?,
    val modelName: String?,
)
