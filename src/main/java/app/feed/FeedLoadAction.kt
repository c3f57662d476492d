/*
 * Trims the feed store and then asks it to send a prompt. When the controller's pendingCount is
 * positive, images past that threshold are removed group by group and the count is reset to zero.
 * sendPrompt runs in every case, after any trimming.
 */
package app.feed

import app.image.model.FeedGroupId
import app.image.model.ImageId2

internal class FeedLoadAction(
    private val controller: ImageFeedController,
    private val source: String,
    private val forceRefresh: Boolean,
) {
    suspend fun run() {
        val preInsertCount = controller.pendingCount
        if (preInsertCount > 0) {
            // Every image past the first preInsertCount feed entries is removed; group prompts count as entries too.
            val imagesToRemove = controller.store.state.value.let { groups ->
                val result = mutableMapOf<FeedGroupId, MutableList<ImageId2>>()
                // n counts prompts and items across all groups in order and is never reset between
                // groups.
                var n = 0
                groups.forEach { group ->
                    if (group.prompt != null) n++
                    group.items.forEach { item ->
                        if (n > preInsertCount) {
                            val key = FeedGroupId(group.id)
                            result.getOrPut(key) { mutableListOf() }.add(item.jobId)
                        }
                        n++
                    }
                }
                result
            }
            // The store is only touched when at least one image qualifies.
            if (imagesToRemove.isNotEmpty()) {
                controller.store.removeImagesFromGroups(imagesToRemove)
            }
            // The reset happens only in this branch; a zero or negative count skips trimming
            // entirely.
            controller.pendingCount = 0
        }
        controller.store.sendPrompt(source, forceRefresh)
    }
}
