/*
 * Fetches one page of image posts from the liked source through listMediaPostsPage, forwarding
 * page size and cursor unchanged under the list_liked_media_posts name.
 */
package app.grok.media

import grok_api.ListMediaPostsResponse
import grok_api.MediaPostSource
import grok_api.MediaPostType
import result.CallResult

internal suspend fun MediaNetworkDataSource.likedMediaPosts(
    pageSize: Int,
    cursor: String?,
): CallResult<ListMediaPostsResponse> =
    listMediaPostsPage(
        operationName = "list_liked_media_posts",
        pageSize = pageSize,
        cursor = cursor,
        source = MediaPostSource.MEDIA_POST_SOURCE_LIKED,
        type = MediaPostType.MEDIA_POST_TYPE_IMAGE,
    )
