/*
 * Bundles the inputs that ImageFeedComponentFactory needs to build an ImageFeedComponent, without
 * resolving any of them. The factory calls get() on each entry when it creates a component, except
 * localGalleryControllerProvider, which it passes on unchanged.
 */
package app.imagefeed

import kotlin.coroutines.CoroutineContext
import app.agegate.AgeGatingRepository
import app.feedback.GrokAnalyticsTracker as GrokAnalytics
import app.core.PermissionRequester
import credentials.CredentialsRepository
import app.feed.ImageFeedControllerFactory
import app.feed.ImageTabConfigControllerProvider
import app.feed.LocalGalleryControllerProvider
import app.imageedit.ImageEditRepository
import app.imagine.ImagineActionHandler
import app.likes.LikeRepository
import app.logging.ImagineLoggingHelper
import app.media.MainMediaRepositoryFactory
import app.preferences.BooleanPreferenceDataStore
import app.templates.TemplateRepositoryFactory
import caldaza.VideoGenerationRepository
import app.websocket.ImageWebSocketConnectionRegistry
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * The InstanceFactory entries are Dagger wrappers around one fixed instance, while the Provider
 * entries return whatever their bindings supply on each get() call; the factory reads both kinds
 * in the same way through get().
 */
class ImageFeedDependencies(
    val imageFeedControllerFactory: InstanceFactory<ImageFeedControllerFactory>,
    val imageTabConfigController: ImageTabConfigControllerProvider,
    val imageWebSocketConnectionRegistry: Provider<ImageWebSocketConnectionRegistry>,
    val imagineActionHandlerFactory: InstanceFactory<ImagineActionHandler.Factory>,
    val mainMediaRepositoryFactory: InstanceFactory<MainMediaRepositoryFactory>,
    val localGalleryControllerProvider: LocalGalleryControllerProvider,
    val templateRepositoryFactory: InstanceFactory<TemplateRepositoryFactory>,
    val likeRepository: Provider<LikeRepository>,
    val grokAnalytics: Provider<GrokAnalytics>,
    val permissionRequester: InstanceFactory<PermissionRequester>,
    val ageGatingRepository: Provider<AgeGatingRepository>,
    val videoGenerationRepository: Provider<VideoGenerationRepository>,
    val credentialsRepository: Provider<CredentialsRepository>,
    val booleanPreferenceDataStore: Provider<BooleanPreferenceDataStore>,
    val imagineLoggingHelper: Provider<ImagineLoggingHelper>,
    val imageEditRepository: Provider<ImageEditRepository>,
    val mainContext: Provider<CoroutineContext>
) {
    companion object
}
