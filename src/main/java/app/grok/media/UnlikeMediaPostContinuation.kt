/*
 * Sends an unlike request for one post id directly on a MediaClient, without runRequest.
 */
package app.grok.media

import grok_api.MediaClient
import grok_api.UnlikeMediaPostRequest

suspend fun MediaClient.unlikeMediaPost(postId: String) =
    Unlike().execute(UnlikeMediaPostRequest(id = postId))
