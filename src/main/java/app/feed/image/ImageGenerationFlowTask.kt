/*
 * Suspends until the repository's RequestTracker lists the given request ID among its tracked IDs,
 * and returns at once if the ID is already there.
 */
package app.feed.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ImageGenerationFlowTask(
    val scope: CoroutineScope,
    val repository: ImageGenerationRepository,
    val requestId: String
) {
    suspend fun run() {
        val tracker = repository.requestTracker
        tracker.trackedRequestIds.first { requestId in it }
    }
}
