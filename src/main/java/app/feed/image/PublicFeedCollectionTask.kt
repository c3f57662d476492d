/*
 * Starts loading feed content for the repository, either for one pending image or for the public
 * feed.
 */
package app.feed.image

import app.response.FetchTrigger
import app.util.launchCollect
import java.util.UUID

class PublicFeedCollectionTask(
    val repository: ImageGenerationRepository
) {
    suspend fun run() {
        var imageId: String? = repository.pendingFeedTarget?.imageId
        // A blank image ID such as "  " is treated as absent.
        if (imageId == null || imageId.isBlank()) {
            imageId = null
        }
        // A pending image gets its own load under a fresh random request ID, and in that case the
        // public feed is neither loaded nor collected.
        if (imageId != null) {
            val requestId = UUID.randomUUID().toString()
            repository.loadFeedForImage(imageId, FetchTrigger.SCROLL, true, requestId)
            return
        }

        repository.publicFeedProvider.loader.load()
        val publicFeedProvider = repository.publicFeedProvider
        // Feed updates are collected in the repository scope through the type 2 branch of
        // ImageGenerationCollector.
        publicFeedProvider.feed.launchCollect(repository.scope, ImageGenerationCollector(repository, 2))
    }
}
