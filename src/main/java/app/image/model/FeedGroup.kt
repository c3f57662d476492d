/*
 * Holds a feed group's id, optional prompt and image items, serialized by FeedGroupSerializer; its
 * toString prints only the item count.
 */
package app.image.model

import kotlinx.serialization.Serializable

@Serializable(with = FeedGroupSerializer::class)
data class FeedGroup(
    val id: FeedGroupId,
    val prompt: Prompt?,
    val items: List<ImageFeedItem>
) {
    override fun toString(): String = "FeedGroup(id=$id, prompt=$prompt, items=${items.size})"
}
