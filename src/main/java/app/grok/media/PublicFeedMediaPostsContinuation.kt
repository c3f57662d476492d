/*
 * Fetches one page of public image posts through listMediaPostsPage. It shares the public source
 * with the template listing and differs only in post type and operation name.
 */
package app.grok.media

import grok_api.ListMediaPostsResponse
import grok_api.MediaPostSource
import grok_api.MediaPostType
import result.CallResult

internal suspend fun MediaNetworkDataSource.publicFeedMediaPosts(
    pageSize: Int,
    cursor: String?,
): CallResult<ListMediaPostsResponse> =
    listMediaPostsPage(
        operationName = "public_feed_media_posts",
        pageSize = pageSize,
        cursor = cursor,
        source = MediaPostSource.MEDIA_POST_SOURCE_PUBLIC,
        type = MediaPostType.MEDIA_POST_TYPE_IMAGE,
    )
