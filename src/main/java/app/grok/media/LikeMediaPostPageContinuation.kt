/*
 * Sends a like request for one post id inside runRequest, under the like_media_post operation
 * name.
 */
package app.grok.media

import grok_api.LikeMediaPostRequest

internal suspend fun MediaNetworkDataSource.likeMediaPostPage(postId: String) =
    runRequest(operationName = "like_media_post") {
        Like().execute(
            LikeMediaPostRequest(id = postId),
        )
    }
