/*
 * Converts list responses into paging items and fills the shared media cache as a side effect.
 * Each post becomes a MediaPostItem, and only its first child post, if any, is kept as a
 * ChildPostResult that also carries the parent's media URL. After mapping, child media entries and
 * model names are written with putIfAbsent, so a value already cached for an id or URL is never
 * replaced by a later page. Subclasses supply the loading, while the mapping and cursor stay
 * final.
 */
package app.grok.media

import app.image.model.MediaPostData
import app.image.model.MediaPostItem
import cache.CacheEntry
import cache.MediaCache
import grok_api.ListMediaPostsResponse
import paging.BasePagingSource
import supplier.ChildPostResult
import time.TimestampConverter

internal abstract class PostPageMapper(
    pageSize: Int,
    val mediaCache: MediaCache,
) : BasePagingSource<ListMediaPostsResponse, MediaPostItem>(pageSize) {
    final override fun ListMediaPostsResponse.mapPosts(): List<MediaPostItem> {
        val items = posts.map { post ->
            val childPost = post.child_posts.firstOrNull()
            // A post with three children still yields one child. A post with none gets a null
            // child and adds nothing to the entry cache.
            val childResult = if (childPost != null) {
                ChildPostResult(
                    MediaPostData(
                        id = childPost.id,
                        mediaUrl = childPost.media_url,
                        audioUrls = childPost.audio_urls,
                        parentMediaUrl = post.media_url,
                        modelName = childPost.model_name,
                        mode = childPost.mode,
                    )
                )
            } else {
                null
            }

            // A missing interaction status counts as not liked, and a missing create time leaves
            // createdAt null.
            MediaPostItem(
                id = post.id,
                prompt = post.prompt,
                originalMediaUrl = post.media_url,
                createdAt = post.create_time?.let { TimestampConverter.fromInstant(it) },
                isLiked = post.user_interaction_status?.like_status ?: false,
                child = childResult,
                modelName = post.model_name,
            )
        }

        // Caches each post's child media entry and model name.
        items.forEach { item ->
            item.child?.supply()?.let { childData ->
                childData.id()?.let { id ->
                    mediaCache.entries.putIfAbsent(id, CacheEntry(childData.mediaUrl(), childData.audioUrls()))
                }
            }
            // Model names are keyed by the post's original media URL rather than its id, while
            // child entries above are skipped when the child id is null.
            item.modelName?.let { modelName ->
                mediaCache.modelNames.putIfAbsent(item.originalMediaUrl, modelName)
            }
        }

        return items
    }

    /**
     * The response's next_cursor becomes the key for the next page.
     */
    final override fun ListMediaPostsResponse.nextCursor() = next_cursor

    companion object
}
