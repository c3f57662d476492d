package app.grok.media

import callresult.CallFailure
import callresult.CallResult
import callresult.CallSuccess
import logging.LogLevel
import logging.LogRegistry

class UnlikeMediaPostCall(private val repository: MediaRepository2, private val postId: String) {
    suspend operator fun invoke(): CallResult<*> {
        val result = repository.runRequest("unlike_media_post", UnlikeMediaPostContinuation(postId))
        // Any exception on the result is logged at debug level before the branch, so failures are
        // logged here and still returned unchanged below.
        result.exception?.let { exception ->
            val message = "Failed to unlike media post $postId"
            // Only loggers whose minLevel allows Debug receive the message.
            LogRegistry.loggers.values
                .filter { it.minLevel <= LogLevel.Debug }
                .forEach { it.d("GrokMediaLikeNetworkDataSource", message, exception) }
        }
        return when (result) {
            is CallFailure -> result
            is CallSuccess -> {
                val message = "Successfully unliked media post $postId"
                LogRegistry.loggers.values
                    .filter { it.minLevel <= LogLevel.Debug }
                    .forEach { it.d("GrokMediaLikeNetworkDataSource", message, null) }
                // The success payload is dropped; callers learn only that the unlike succeeded.
                CallSuccess(Unit)
            }
        }
    }
}
