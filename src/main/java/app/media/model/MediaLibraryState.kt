package app.media.model

import grok_api.MediaPost

/** The media library screen: its content and the dialog shown over it, if any. */
data class MediaLibraryState(
    val content: MediaContentState = MediaContentState.Idle,
    val dialog: MediaLibraryDialog? = null,
)

sealed interface MediaContentState {
    data object Idle : MediaContentState

    data object Loading : MediaContentState

    /** The liked posts loaded so far; [nextCursor] is null once the last page is in. */
    data class Loaded(
        val items: List<MediaLibraryItem>,
        val nextCursor: String?,
        val loadingMore: Boolean = false,
    ) : MediaContentState
}

/**
 * A liked post with the state of the video made from its image (work tagged video_gen_<url>):
 * [videoProgress] while the work is queued or running, [videoUrl] once it succeeded.
 */
data class MediaLibraryItem(
    val post: MediaPost,
    val videoProgress: Float? = null,
    val videoUrl: String? = null,
)

/** Asks whether to take [item] out of the library (unlike it). */
data class MediaLibraryDialog(val item: MediaLibraryItem)

/** The images whose videos are being made. */
data class CaldaZaQueue(val imageUrls: List<String>) {
    val count: Int get() = imageUrls.size
}
