package app.feed.image

import app.feedback.GrokAnalyticsTracker as GrokAnalytics
import app.coroutines.CoroutineContextProvider
import javax.inject.Provider

/**
 * Bundles the image feed's collaborators; most are held as Provider wrappers rather than
 * instances and are fetched by their users.
 */
class ImageFeedDependencies(
    val publicFeedProvider: Provider<PublicFeedProvider>,
    val sharedSocketManager: Provider<SharedSocketManager>,
    val imageCacheService: Provider<ImageCacheService>,
    val grokAnalytics: Provider<GrokAnalytics>,
    val mediaLoggingMetadataTracker: Provider<MediaLoggingMetadataTracker>,
    val computationContext: CoroutineContextProvider,
    val networkController: Provider<NetworkController>,
    val repositoryProvider: ImageGenerationRepositoryProvider
) {
    companion object
}
