/*
 * Fetches one page of public template posts through listMediaPostsPage, passing the caller's page
 * size and cursor through unchanged.
 */
package app.grok.media

import grok_api.ListMediaPostsResponse
import grok_api.MediaPostSource
import grok_api.MediaPostType
import result.CallResult

internal suspend fun MediaNetworkDataSource.imagineTemplates(
    pageSize: Int,
    cursor: String?,
): CallResult<ListMediaPostsResponse> =
    listMediaPostsPage(
        operationName = "list_imagine_templates",
        pageSize = pageSize,
        cursor = cursor,
        source = MediaPostSource.MEDIA_POST_SOURCE_PUBLIC,
        type = MediaPostType.MEDIA_POST_TYPE_TEMPLATE,
    )
