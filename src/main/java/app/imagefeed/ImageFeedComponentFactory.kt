/*
 * Builds an ImageFeedComponent from an ImageFeedDependencies bundle plus a context, serializer and
 * seed arguments supplied with each call. Every create call resolves the providers with get() at
 * that moment. The resolved values are passed by position, so their order must match the
 * constructor's parameter list.
 */
package app.imagefeed

import app.camera.config.FlowLocationSerializer
import app.imagefeed2.SeedArgs
import com.arkivanov.decompose.ComponentContext

class ImageFeedComponentFactory(
    val dependencies: ImageFeedDependencies
) {
    companion object

    fun create(
        componentContext: ComponentContext,
        serializer: FlowLocationSerializer,
        seedArgs: SeedArgs
    ): ImageFeedComponent {
        // Resolution happens on each call rather than once per factory, so each component receives
        // whatever the providers return at the time it is created.
        val imageFeedControllerFactory = dependencies.imageFeedControllerFactory.get()
        val imageTabConfigController = dependencies.imageTabConfigController.get()
        val imageWebSocketConnectionRegistry = dependencies.imageWebSocketConnectionRegistry.get()
        val imagineActionHandlerFactory = dependencies.imagineActionHandlerFactory.get()
        val mainMediaRepositoryFactory = dependencies.mainMediaRepositoryFactory.get()
        val templateRepositoryFactory = dependencies.templateRepositoryFactory.get()
        val likeRepository = dependencies.likeRepository.get()
        val grokAnalytics = dependencies.grokAnalytics.get()
        val permissionRequester = dependencies.permissionRequester.get()
        val ageGatingRepository = dependencies.ageGatingRepository.get()
        val videoGenerationRepository = dependencies.videoGenerationRepository.get()
        val credentialsRepository = dependencies.credentialsRepository.get()
        val booleanPreferenceDataStore = dependencies.booleanPreferenceDataStore.get()
        val imagineLoggingHelper = dependencies.imagineLoggingHelper.get()
        val imageEditRepository = dependencies.imageEditRepository.get()
        val mainContext = dependencies.mainContext.get()
        // Unlike the other dependencies, localGalleryControllerProvider is passed unresolved, as
        // the provider itself, and it sits between the media repository factory and the template
        // repository factory in the argument list.
        return ImageFeedComponent(
            componentContext,
            serializer,
            seedArgs,
            imageFeedControllerFactory,
            imageTabConfigController,
            imageWebSocketConnectionRegistry,
            imagineActionHandlerFactory,
            mainMediaRepositoryFactory,
            dependencies.localGalleryControllerProvider,
            templateRepositoryFactory,
            likeRepository,
            grokAnalytics,
            permissionRequester,
            ageGatingRepository,
            videoGenerationRepository,
            credentialsRepository,
            booleanPreferenceDataStore,
            imagineLoggingHelper,
            imageEditRepository,
            mainContext
        )
    }
}
