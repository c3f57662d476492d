package app.feed.image

import app.feedback.GrokAnalyticsTracker as GrokAnalytics
import app.coroutines.CoroutineContextProvider
import app.di.InstanceProvider

/**
 * Bundles the image feed's collaborators; most are held as InstanceProvider wrappers rather than
 * instances and are fetched by their users.
 */
class ImageFeedDependencies(
    val publicFeedProvider: InstanceProvider<PublicFeedProvider>,
    val sharedSocketManager: InstanceProvider<SharedSocketManager>,
    val imageCacheService: InstanceProvider<ImageCacheService>,
    val grokAnalytics: InstanceProvider<GrokAnalytics>,
    val mediaLoggingMetadataTracker: InstanceProvider<MediaLoggingMetadataTracker>,
    val computationContext: CoroutineContextProvider,
    val networkController: InstanceProvider<NetworkController>,
    val repositoryProvider: ImageGenerationRepositoryProvider
) {
    companion object
}
