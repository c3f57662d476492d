package app.image.model

import app.video.VideoGenerationResult
import kotlinx.serialization.Serializable

/**
 * Only imageWithPrompt is required; new items start unliked and unmuted, with no video or local
 * status.
 */
@Serializable
data class MainMedia(
    val imageWithPrompt: ImageWithPrompt,
    val isLiked: Boolean = false,
    val videoGenerationResult: VideoGenerationResult<GeneratedVideo>? = null,
    val localImageStatus: LocalImageStatus? = null,
    val isVideoMuted: Boolean = false,
) {
    // Serialized, but taken from the image and left out of equals, hashCode and toString.
    val postId: PostId? = imageWithPrompt.postId

    companion object
}
