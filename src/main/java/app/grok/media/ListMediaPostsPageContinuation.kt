/*
 * Builds and runs the paged list request that the feed, liked and template listings share. Those
 * callers differ only in operation name, source and type.
 */
package app.grok.media

import grok_api.ListMediaPostsFilter
import grok_api.ListMediaPostsRequest
import grok_api.ListMediaPostsResponse
import grok_api.MediaPostSource
import grok_api.MediaPostType
import kotlinx.coroutines.withContext
import result.CallResult

// Runs the list request on the data source's dispatcher.
internal suspend fun MediaNetworkDataSource.listMediaPostsPage(
    operationName: String,
    pageSize: Int,
    cursor: String?,
    source: MediaPostSource,
    type: MediaPostType,
): CallResult<ListMediaPostsResponse> =
    withContext(dispatcher) {
        // The operation name goes to runRequest with the request block. The filter combines source
        // and type, so one call selects, for example, public templates or liked images.
        runRequest<ListMediaPostsResponse>(operationName) {
            ListMediaPosts().execute(
                ListMediaPostsRequest(
                    page_size = pageSize,
                    cursor = cursor,
                    filter = ListMediaPostsFilter(
                        source = source,
                        type = type,
                    ),
                ),
            )
        }
    }
