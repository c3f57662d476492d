/*
 * Holds one image-feed entry, from a pending job that has only a prompt and a job id up to a
 * finished image with like, post, moderation and video state. Every other field has a default.
 */
package app.image.model

import app.image.core.Image
import app.video.VideoGenerationResult
import kotlinx.serialization.Serializable

/** Image Feed item model */
@Serializable
data class ImageFeedItem(
    val image: Image? = null,
    val previousImage: Image? = null,
    val progress: Float = 0f,
    val prompt: String,
    val fullPrompt: String = prompt,
    val jobId: ImageId2,
    val isLiked: Boolean = false,
    val postId: PostId? = null,
    val videoGenerationResult: VideoGenerationResult<GeneratedVideo>? = null,
    val isModerated: Boolean = false,
) {
    // Until an image exists the key is derived from the job id.
    val stableKey: String = image?.id ?: "pending_${jobId.value}"

    /**
     * Stays null until image is set. It is computed once per instance, so changes to prompt, like
     * or post reach it only through a new instance such as one made by copy().
     */
    val imageWithPrompt: ImageWithPrompt? =
        image?.let {
            ImageWithPrompt(
                image = it,
                prompt = prompt,
                fullPrompt = fullPrompt,
                isLiked = isLiked,
                postId = postId,
            )
        }
}
