/*
 * Sends an unlike request for one media post through MediaRepository2.runRequest and writes a
 * debug log line on failure or on success. A failure CallResult is returned as it is, and a
 * success becomes CallSuccess(Unit), dropping the response.
 */
package app.grok.media

import result.CallFailure
import result.CallResult
import result.CallSuccess
import logging.LogLevel
import logging.LogRegistry

class UnlikeMediaPostCall(private val repository: MediaRepository2, private val postId: String) {
    suspend operator fun invoke(): CallResult<*> {
        val result = repository.runRequest("unlike_media_post") { unlikeMediaPost(postId) }
        result.error()?.let { exception ->
            val message = "Failed to unlike media post $postId"
            // Only writers whose minLevel is Debug or lower get the message, and the exception is
            // passed along with it.
            LogRegistry.writers.values
                .filter { it.minLevel <= LogLevel.Debug }
                .forEach { it.debug("GrokMediaLikeNetworkDataSource", message, exception) }
        }
        return when (result) {
            is CallFailure -> result
            is CallSuccess -> {
                val message = "Successfully unliked media post $postId"
                LogRegistry.writers.values
                    .filter { it.minLevel <= LogLevel.Debug }
                    .forEach { it.debug("GrokMediaLikeNetworkDataSource", message, null) }
                CallSuccess(Unit)
            }
        }
    }
}
