/*
 * Runs an image-generation flow task for the given key in this scope, adding nothing to the
 * context, and returns its outcome as a Result.
 */
package app.feed.image

import app.coroutines.ContextResults
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ImageLoadContinuation(owner: ImageGenerationRepository2, key: String): Result<Any?> {
    return ContextResults.runCatchingIn(
        EmptyCoroutineContext,
        ImageGenerationFlowTask(this, null, owner, key)
    )
}
