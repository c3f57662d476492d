/*
 * Keeps the state of a gallery of liked media posts and routes the gallery's user actions. On
 * creation it feeds three sources into ImageFeedFlowCollector instances: liked posts combined with
 * video generation states, action events from the ImagineActionHandler built on this component's
 * scope, and video generation events. Those collectors write back into _feedState and _uiState, so
 * both flows are declared before init runs. UI calls go through onEvent, which navigates through
 * the wrapper, hands actions to the handler, refreshes likes or clears the feedback sheet.
 */
package app.imagefeed

import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker as GrokAnalytics
import app.content.EmptyContent
import app.core.PermissionRequester
import app.core.launchSafely
import app.feed.ImageTabConfigController
import flows.collectIn
import feedsource.ImageSource
import app.image.model.ImageTabConfig
import app.image.model.SubmitFeedback
import app.imagefeed2.ImageFeedAction2
import app.imagefeed2.LikedMediaPostsState
import app.imagefeed2.VideoGenerationErrorHolder
import app.imagetab.ImagePromptRequest
import app.imagine.ImagineActionHandler
import app.likes.LikeRepository
import app.logging.ImagineLoggingHelper
import app.media.ui.hasImageUrl
import app.pages.ComponentWrapper
import caldaza.VideoGenerationRepository
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * Component responsible for managing the image feed gallery.
 *
 * Combines liked posts with video generation states, reacts to imagine action
 * events and handles the feed's UI events.
 */
class ImageFeedComponent2(
    componentContext: ComponentContext,
    val wrapper: ComponentWrapper,
    val imageFeedRepository: LikeRepository,
    videoGenerationRepository: VideoGenerationRepository,
    sessionSettingsFactory: ImagineActionHandler.Factory,
    val feedRepository: ImageTabConfigController,
    val analytics: GrokAnalytics,
    val permissionChecker: PermissionRequester,
    val galleryLauncher: ImagineLoggingHelper,
    mainContext: CoroutineContext,
) : ComponentContext by componentContext {

    companion object

    /**
     * SupervisorJob keeps an exception in one launched child from cancelling its siblings, so the
     * collectors started in init keep running if another job fails.
     */
    val scope = coroutineScope(mainContext + SupervisorJob())
    /**
     * Declared after scope because Kotlin runs property initializers in declaration order; the
     * handler is bound to that scope, and its events are collected in init.
     */
    val imageDownloader = sessionSettingsFactory.create(scope)

    /**
     * Starts with empty content, a default ImageTabConfig and no feedback sheet; later changes go
     * through update, so writes from the collectors and from the config load do not overwrite each
     * other.
     */
    val _feedState = MutableStateFlow(
        LikedMediaPostsState(
            EmptyContent(null, null),
            ImageTabConfig(),
            null
        )
    )

    val feedState = _feedState.asStateFlow()

    /**
     * Has no replay or buffer: emit suspends until current subscribers take the value, and an
     * error emitted while nobody collects is lost.
     */
    val _uiState = MutableSharedFlow<VideoGenerationErrorHolder>()

    val uiState = _uiState.asSharedFlow()

    init {
        // combine emits a new Pair whenever either source emits, but only after both sources have
        // emitted at least once.
        val likedPostsWithStates = combine(
            imageFeedRepository.likedPosts,
            videoGenerationRepository.generationStates,
            ::Pair
        )
        // The collector with kind 1 casts every value it receives to a List, so it relies on
        // LikedPostsFlow emitting lists.
        LikedPostsFlow(likedPostsWithStates, 0).collectIn(scope, ImageFeedFlowCollector(this, 1))

        // Kind 0 handles permission check results from the handler; kind 2 turns generation errors
        // into _uiState events.
        imageDownloader.events.collectIn(scope, ImageFeedFlowCollector(this, 0))
        videoGenerationRepository.generationEvents.collectIn(scope, ImageFeedFlowCollector(this, 2))

        scope.launchSafely {
            // The config is loaded after the collectors have started, so liked posts may reach the
            // state before the config does; update replaces only the config field.
            val config = feedRepository.loadFeatureState()

            _feedState.update {
                it.copy(config = config)
            }
        }

        val lifecycle = componentContext.lifecycle
        // The two callbacks on the same lifecycle differ only in their kind argument and are
        // subscribed in the order 1, then 0.
        lifecycle.subscribe(ImageFeedLifecycleCallbacks(lifecycle, this, 1))

        val lifecycle1 = componentContext.lifecycle
        lifecycle1.subscribe(ImageFeedLifecycleCallbacks(lifecycle1, this, 0))

        analytics.track(AnalyticsEvent.IMAGE_FEED_GALLERY_OPENED)
    }

    /**
     * Clears only the feedback sheet and leaves liked posts and config as they are.
     */
    fun resetUiState() {
        _feedState.update {
            it.copy(feedbackSheetState = null)
        }
    }

    fun onEvent(event: ImageFeedAction2) {
        when (event) {
            is ImageFeedAction2.ImageClicked -> {

                // Items without an image and prompt are ignored, so nothing is logged and no
                // navigation happens.
                val imageWithPrompt = event.item.imageWithPrompt ?: return

                val source = ImageSource.Library

                galleryLauncher.logImageClicked(imageWithPrompt, source)

                val hasImageUrl = hasImageUrl(imageWithPrompt)
                wrapper.primary(
                    ImagePromptRequest(
                        imageWithPrompt, hasImageUrl
                    )
                )
            }

            is ImageFeedAction2.ImageActionClicked -> {
                val source = ImageSource.Library

                // Passes false as the last argument; ImageFeedFlowCollector repeats this call with
                // true once the storage permission has been granted.
                imageDownloader.handleAction(
                    event.action,
                    event.imageWithPrompt,
                    event.videoGenerationState,
                    source,
                    false
                )

                // After feedback is submitted, the sheet is cleared so that it does not stay open.
                if (event.action is SubmitFeedback) {
                    resetUiState()
                }

            }

            is ImageFeedAction2.Load -> {
                imageFeedRepository.refresh()
            }

            is ImageFeedAction2.Back -> {
                wrapper.secondary()
            }

            ImageFeedAction2.DismissSheet -> resetUiState()
        }
    }
}
