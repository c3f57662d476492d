package app.image.model

import kotlinx.serialization.Serializable

/** The generated feed as the screen shows it: its groups, newest last, and whether a prompt is generating. */
@Serializable
data class ImageFeedStateData(
    val groups: List<FeedGroup> = emptyList(),
    val isGenerating: Boolean = false,
)
