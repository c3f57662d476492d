/*
 * Owns the feed's coroutine scope and its ImageFeedRepository. The useFakeData flag selects
 * g_2(12); otherwise it builds an ImageGenerationRepository2 with each dependency taken from the
 * factory's providers. The init block starts collecting the store's state and visibility flows,
 * and destroy cancels the scope that those collections were given. FeedLoadAction reads and clears
 * pendingCount.
 */
package app.feed

import logging.LogLevel
import logging.LogRegistry
import app.image.model.ImageFeedItem
import app.image.model.ImageId2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

internal class ImageFeedController(
    seedConfig: FeedSeedConfig,
    dependencies: ImageFeedDependencies,
    dispatcher: CoroutineContext,
) : Destroyable {
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     */
    val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
    val store: ImageFeedRepository = if (seedConfig.useFakeData) {
        com.google.firebase.messaging.g_2(12)
    } else {
        val factory = dependencies.repositoryFactory
        ImageGenerationRepository2(
            seedConfig = seedConfig,
            statsigAnalyticsUseCase = factory.publicFeedProvider.get(),
            socketManager = factory.sharedSocketManager.get(),
            imageCacheManager = factory.imageCacheService.get(),
            grokAnalytics = factory.grokAnalytics.get(),
            mediaMetadataTracker = factory.mediaLoggingMetadataTracker.get(),
            scope = factory.computationContext.get(),
            appStartupNetworkController = factory.networkController.get(),
            featureConfigRepository = factory.repositoryProvider.get(),
        )
    }
    private val state = MutableStateFlow(ImageFeedUiState())

    /**
     * Six placeholders with empty prompts and ids "dummy-0" through "dummy-5".
     */
    val dummyImageFeedItems = List(6) { i ->
        ImageFeedItem(
            prompt = "",
            fullPrompt = "",
            jobId = ImageId2("dummy-$i"),
        )
    }

    /**
     * FeedLoadAction uses this as its trim threshold and sets it back to 0 after trimming.
     */
    var pendingCount = 0

    init {
        // Both handlers ignore every value; the collections are given scope, so destroy's cancel
        // ends them.
        store.state.launchCollect(scope) { _, _ -> }
        store.visibilityState.launchCollect(scope) { _, _ -> }
    }

    override fun destroy() {
        // The message reaches only writers whose minimum level is Debug or lower; logging happens
        // before the scope is cancelled.
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Debug }
            .forEach { it.debug("GrokImageFeedController", "Controller destroyed, cancelling coroutines and cleaning up", null) }
        scope.cancel()
    }
}
