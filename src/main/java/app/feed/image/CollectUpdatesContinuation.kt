/*
 * Collects the image API's update flow into a collector bound to this repository, and never
 * returns normally.
 */
package app.feed.image

suspend fun ImageGenerationRepository2.CollectUpdatesContinuation(): Nothing {
    imageApi.updates.flow.collect(
        ImageGenerationCollector(
            imageGenerationRepository = this@CollectUpdatesContinuation,
            flags = 3
        )
    )
}
