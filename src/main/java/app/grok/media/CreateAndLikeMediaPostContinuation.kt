/*
 * Turns a media URL or an existing post id into a post id wrapped as a MediaId, running at most
 * two network steps. With no source post id, it first runs a create_media_post request for an
 * image post built from the URL, then passes the new post's id to awaitResult. With a source post
 * id, it goes straight to awaitResult. Each failing step is logged at debug level and its
 * CallFailure is returned unchanged, so no later step runs after a failure.
 */
package app.grok.media

import grok_api.CreateMediaPostRequest
import grok_api.MediaPostType
import logging.LogLevel
import logging.LogRegistry
import media.MediaId
import result.CallFailure
import result.CallResult
import result.CallSuccess

internal suspend fun MediaNetworkDataSource.createAndLikeMediaPost(
    sourcePostId: String?,
    mediaUrl: String,
): CallResult<MediaId?> =
    // Without an existing post id, a post is created for the media first and then liked.
    if (sourcePostId == null) {
        // The prompt is sent as null, so the new post carries only the image URL.
        val createResult = runRequest("create_media_post") {
            CreateMediaPost().execute(
                CreateMediaPostRequest(
                    type = MediaPostType.MEDIA_POST_TYPE_IMAGE,
                    media_url = mediaUrl,
                    prompt = null,
                ),
            )
        }
        // Logging happens before the when, so the failure is recorded and then also returned to
        // the caller.
        createResult.error()?.let {
            logDebugFailure("Failed to create media post for media $mediaUrl", it)
        }
        when (createResult) {
            is CallFailure -> createResult

            is CallSuccess -> {
                val post = createResult.value.post
                // A successful response without a post is turned into a failure, so the caller
                // never gets a success without an id.
                if (post == null) {
                    CallFailure("Failed to create media post", IllegalStateException("Created media post is null"))
                } else {
                    val postId = post.id
                    // The success value from awaitResult is discarded, and only the post id is
                    // returned.
                    val likeResult = awaitResult(postId)
                    likeResult.error()?.let {
                        logDebugFailure("Failed to like created post $postId", it)
                    }
                    when (likeResult) {
                        is CallFailure -> likeResult
                        is CallSuccess -> CallSuccess(MediaId(postId))
                    }
                }
            }
        }
    } else {
        val likeResult = awaitResult(sourcePostId)
        likeResult.error()?.let {
            logDebugFailure("Failed to like existing post $sourcePostId", it)
        }
        when (likeResult) {
            is CallFailure -> likeResult
            is CallSuccess -> CallSuccess(MediaId(sourcePostId))
        }
    }

// Sends the failure to every registered logger that accepts debug output.
private fun logDebugFailure(message: String, error: Throwable) {
    // Only writers whose minimum level is Debug or lower receive the message, all under the same
    // fixed tag.
    LogRegistry.writers.values
        .filter { it.minLevel <= LogLevel.Debug }
        .forEach { it.debug("GrokMediaLikeNetworkDataSource", message, error) }
}
