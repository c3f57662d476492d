package app.grok.media

import result.CallResult

/** The like call of MediaRepository2.awaitResult: likes the existing post [postId]. */
class MediaPostCall(private val repository: MediaRepository2, private val postId: String) {
    suspend operator fun invoke(): CallResult<*> = repository.likeMediaPostPage(postId)
}
