package imagefeed

import G8.q_2
import Rf.A_2
import account.AccountRepository
import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import componentflows.ForegroundCallbacks
import componentflows.StateSelectionFlow
import concurrency.DispatcherProvider
import concurrency.launchSafely
import app.feedback.FeatureConfigRepositoryImpl as RemoteConfig
import feed.ImageFeedController
import feed.ImageFeedControllerFactory
import app.imagefeed2.ImageFeedAction
import app.imagefeed2.SeedArgs as ImageFeedArgs
import app.imagefeed.ImageFeedComponent
import app.imagefeed.LoadStateJob
import app.imagefeed2.ImageFeedEffect
import app.imagefeed2.ImageFeedState
import app.ageverification.AgeVerificationStatus
import app.image.model.ImageItemUiState
import feedmodel.GenerationRequest
import app.image.model.PreferredMainMediaDisplayMode
import feedsource.ImageSource
import imagegeneration.ImageGenerationController
import imagegeneration.ImageGenerationControllerFactory
import imagestatus.ImageStatusTracker
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.arkivanov.essenty.lifecycle.subscribe
import lifecycletracking.LifecycleTracker
import likes.LikeRepository
import localgeneration.ImagePromptProcessor
import localgeneration.ImagePromptProcessorFactory
import app.feed.GatedActionSerializer as LocalGalleryController
import localgeneration.LocalImageStore
import logging.LogLevel
import logging.LogRegistry
import app.image.core.Image as ImageAsset
import navigation.ImageFeedNavigation
import photopicker.PhotoUploadController
import photopicker.PhotoUploadControllerFactory
import playback.VideoPlaybackManager
import playbackflows.PlaybackStateFlow
import app.image.model.ImageWithPrompt as FeedImage
import seed.ImageSpec
import seed.PickedPhoto
import seed.SeedConfig
import sharing.ShareController
import com.arkivanov.essenty.statekeeper.saveable
import status.ImageStatus
import tracking.ImageClickTracker
import websocket.ImageWebSocketRegistry
import websocket.WebSocketLifecycleCallbacks

/**
 * Default [ImageFeedComponent] implementation that owns the image feed state
 * and wires the feed, generation, gallery and photo upload controllers together.
 */
class DefaultImageFeedComponent(
    val componentContext: ComponentContext,
    val navigation: ImageFeedNavigation,
    args: ImageFeedArgs,
    imagePromptProcessorFactory: ImagePromptProcessorFactory,
    val localImageStore: LocalImageStore,
    webSocketRegistry: ImageWebSocketRegistry,
    imageGenerationControllerFactory: ImageGenerationControllerFactory,
    feedControllerFactory: ImageFeedControllerFactory,
    localGalleryControllerProvider: Provider<LocalGalleryController>,
    photoUploadControllerFactory: PhotoUploadControllerFactory,
    val accountRepository: AccountRepository,
    val analyticsTracker: GrokAnalyticsTracker,
    val dispatcherProvider: DispatcherProvider,
    val playbackManager: VideoPlaybackManager,
    val imageStatusTracker: ImageStatusTracker,
    val shareController: ShareController,
    val remoteConfig: RemoteConfig,
    val imageClickTracker: ImageClickTracker,
    val likeRepository: LikeRepository,
    mainContext: CoroutineContext,
) : ImageFeedComponent, ComponentContext by componentContext {
    /**
     * The scope joins mainContext with a SupervisorJob, so one failing child coroutine does not
     * cancel the other collectors. The essenty coroutineScope extension ties the scope to this
     * component's lifecycle and cancels it when the lifecycle is destroyed.
     */
    val scope: CoroutineScope = coroutineScope(mainContext + SupervisorJob())

    /**
     * The seed config is read from args once. The same value feeds the feed controller, the prompt
     * processor, the generation-observation check below and nothing else in this class.
     */
    val seedConfig: SeedConfig = args.seedConfig

    /**
     * The feed and generation controllers are built from the factories each time this component is
     * constructed. They are not kept in instanceKeeper, so a recreated component gets new
     * instances bound to the new scope.
     */
    val feedController: ImageFeedController = feedControllerFactory.create(scope, seedConfig)

    val imageGenerationController: ImageGenerationController = imageGenerationControllerFactory.create(scope)

    /**
     * instanceKeeper.getOrCreate runs the factory only when no instance is stored yet, so this
     * processor survives component recreation and keeps its queue and results.
     */
    val imagePromptProcessor: ImagePromptProcessor =
        componentContext.instanceKeeper.getOrCreate { imagePromptProcessorFactory.create(seedConfig) }

    val localGalleryController: LocalGalleryController =
        componentContext.instanceKeeper.getOrCreate { localGalleryControllerProvider.get() }

    /**
     * The factory receives the scope that was current when the instance was first created. A later
     * component instance reuses the kept controller without building it again.
     */
    val photoUploadController: PhotoUploadController =
        componentContext.instanceKeeper.getOrCreate { photoUploadControllerFactory.create(scope) }

    /**
     * The state survives process death through the state keeper. On save, the current value is
     * serialized with ImageFeedState.serializer(). On restore, that value seeds the flow, and with
     * nothing saved a default ImageFeedState() is used instead.
     */
    val _state: MutableStateFlow<ImageFeedState> by saveable(
        ImageFeedState.serializer(),
        { stateFlow: MutableStateFlow<ImageFeedState> -> stateFlow.value },
        null,
    ) { savedState: ImageFeedState? -> MutableStateFlow(savedState ?: ImageFeedState()) }

    override val state: StateFlow<ImageFeedState> = _state.asStateFlow()

    /**
     * This flow has no replay. An effect emitted while nothing collects is not kept, and a
     * collector that subscribes later does not receive it.
     */
    val mutableEffects = MutableSharedFlow<ImageFeedEffect>()

    override val effects: SharedFlow<ImageFeedEffect> = mutableEffects.asSharedFlow()

    val lifecycleTracker = LifecycleTracker(componentContext.lifecycle)

    init {
        // The load job is launched before any collector is registered, so it starts first on the
        // scope. All the handlers below run on the same scope.
        scope.launchSafely { LoadStateJob(this@DefaultImageFeedComponent)() }
        // Each registration passes a source flow, the component scope and an
        // ImageFeedFlowCollector made from this component and a number. Across init the numbers 0
        // to 14 each appear exactly once, with 1 only when observeGeneration is set.
        q_2.n(feedController.items, scope, ImageFeedFlowCollector(this, 11))
        q_2.n(imagePromptProcessor.results, scope, ImageFeedFlowCollector(this, 4))
        // distinctUntilChanged drops consecutive equal selections. The collector therefore runs
        // only when the selected part of the state actually changes, not on every unrelated state
        // update.
        q_2.n(
            StateSelectionFlow(_state, 3).distinctUntilChanged(),
            scope,
            ImageFeedFlowCollector(this, 3),
        )
        q_2.n(localGalleryController.images, scope, ImageFeedFlowCollector(this, 10))
        q_2.n(imageGenerationController.generations, scope, ImageFeedFlowCollector(this, 2))
        q_2.n(imagePromptProcessor.queue.observe(), scope, ImageFeedFlowCollector(this, 5))
        q_2.n(localGalleryController.effects, scope, ImageFeedFlowCollector(this, 9))
        q_2.n(imageStatusTracker.updates, scope, ImageFeedFlowCollector(this, 14))
        q_2.n(feedController.events, scope, ImageFeedFlowCollector(this, 12))
        q_2.n(photoUploadController.uploads, scope, ImageFeedFlowCollector(this, 13))
        if (seedConfig.observeGeneration) {
            // This selection has no distinctUntilChanged, unlike the one above, and it is
            // registered only for seeds with observeGeneration set.
            q_2.n(StateSelectionFlow(_state, 2), scope, ImageFeedFlowCollector(this, 1))
        }

        // Each lifecycle owner is registered with the web socket registry only once.
        if (webSocketRegistry.owners.contains(this)) {
            // Only log writers whose minimum level is Debug or lower get the message. With no such
            // writer, the duplicate registration is skipped silently.
            val debugWriters = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
            for (writer in debugWriters) {
                writer.debug("ImageWebSocketRegistry", "Lifecycle owner already registered, skipping", null)
            }
        } else {
            val startLifecycle = componentContext.lifecycle
            // Three separate subscriptions are registered on the same lifecycle: two callbacks
            // made with the numbers 2 and 1, and a destroy-handling one below.
            startLifecycle.subscribe(WebSocketLifecycleCallbacks(startLifecycle, webSocketRegistry, this, 2))
            val stopLifecycle = componentContext.lifecycle
            stopLifecycle.subscribe(WebSocketLifecycleCallbacks(stopLifecycle, webSocketRegistry, this, 1))
            val destroyLifecycle = componentContext.lifecycle
            // If the lifecycle is already destroyed, no later destroy callback would arrive. The
            // owner is therefore unregistered at once instead of subscribing.
            if (destroyLifecycle.state == Lifecycle.State.DESTROYED) {
                webSocketRegistry.unregister(this)
            } else {
                destroyLifecycle.subscribe(WebSocketLifecycleCallbacks(webSocketRegistry, this))
            }
        }

        // Account updates, player state, generation errors and status completions are registered
        // after the web socket setup, still on the same scope.
        q_2.n(accountRepository.account, scope, ImageFeedFlowCollector(this, 8))
        val playerState = playbackManager.player.state
        q_2.n(PlaybackStateFlow(7, playerState, playbackManager), scope, ImageFeedFlowCollector(this, 0))
        q_2.n(imageGenerationController.errors, scope, ImageFeedFlowCollector(this, 6))
        q_2.n(imageStatusTracker.completions, scope, ImageFeedFlowCollector(this, 7))
        // The sync job runs alongside the collectors. It is launched after all of them are
        // registered, so it does not start before they exist.
        scope.launchSafely(block = FeedSyncJob(this))

        // The ObjectRef starts as null. It is a mutable holder shared with ForegroundCallbacks, so
        // those callbacks can keep a value between lifecycle events.
        val foregroundState = Ref.ObjectRef<Any?>()
        val foregroundLifecycle = componentContext.lifecycle
        foregroundLifecycle.subscribe(ForegroundCallbacks(foregroundLifecycle, foregroundState, this))

        // Prompt processing resumes on every start. Active-time tracking is bracketed by resume
        // and pause, so time is counted only while the component is resumed.
        componentContext.lifecycle.subscribe(
            onStart = imagePromptProcessor::resumeImageProcessing,
            onResume = analyticsTracker::startTrackingImagineActiveMs,
            onPause = analyticsTracker::stopTrackingImagineActiveMs,
        )
    }

    fun dismissOverlay() {
        // update applies the copy atomically against the latest value, so concurrent state changes
        // from collectors are not overwritten.
        _state.update { it.copy(displaySingleMedia = false) }
    }

    fun clearPendingRequest() {
        // Clearing editingPromptFeedGroupId is shared by the explicit ClearPendingRequest action
        // and by a successful prompt generation.
        _state.update { it.copy(editingPromptFeedGroupId = null) }
    }

    override fun handleEvent(event: ImageFeedAction) {
        when (event) {
            is ImageFeedAction.Generate -> {
                val request = event.request
                val image = event.image
                val source = event.source
                val videoOptions = event.videoOptions
                // Video options only apply while the video display mode is active.
                val activeVideoOptions =
                    if (videoOptions != null &&
                        state.value.preferredMainMediaDisplayMode == PreferredMainMediaDisplayMode.VIDEO
                    ) {
                        videoOptions
                    } else {
                        null
                    }
                // For example, non-null video options with the display mode set to VIDEO are
                // passed through. The same options with any other mode become null, and the
                // request is still generated.
                imageGenerationController.generate(request, image, activeVideoOptions, source, false)
                // Only prompt requests clear the pending edit. Variation and other request kinds
                // leave editingPromptFeedGroupId unchanged.
                if (event.request is GenerationRequest.Prompt) {
                    clearPendingRequest()
                }
            }

            is ImageFeedAction.ItemExpanded -> _state.update { it.copy(mainMedia = event.item, displaySingleMedia = true) }

            // Collapsing clears the main media and the overlay flag in one update, so the UI never
            // sees a collapsed overlay that still has media.
            ImageFeedAction.ItemCollapsed -> _state.update { it.copy(mainMedia = null, displaySingleMedia = false) }

            ImageFeedAction.LoadMore -> imagePromptProcessor.loadMore()

            is ImageFeedAction.ItemVisible -> {
                val index = event.index
                // highestVisibleIndex only grows. With a current value of 10, an item at 7 is
                // ignored and an item at 12 raises it to 12. Scrolling back never lowers it.
                if (index > imagePromptProcessor.highestVisibleIndex) {
                    imagePromptProcessor.highestVisibleIndex = index
                }
            }

            ImageFeedAction.Refresh -> imagePromptProcessor.refresh()

            is ImageFeedAction.PreferredDisplayModeChanged ->
                _state.update { it.copy(preferredMainMediaDisplayMode = event.mode) }

            ImageFeedAction.ClearPendingRequest -> clearPendingRequest()

            is ImageFeedAction.BackClicked -> navigation.onBack()

            is ImageFeedAction.RateLimitUpgradeClicked -> {
                // The banner is hidden in state before navigation. Because state is saved, it
                // stays hidden when the user returns.
                _state.update { it.copy(isSuperGrokBannerVisible = false) }
                navigation.onOpenSubscription("imageFeedRateLimit")
            }

            is ImageFeedAction.ImageClicked -> {
                val item = event.imageFeedItem
                // Items without an image are ignored entirely: nothing is tracked and nothing
                // opens.
                val image = item.imageWithPrompt ?: return
                // The click is tracked before the moderation check, so clicks on moderated images
                // are counted too.
                imageClickTracker.onImageClicked(image, ImageSource.Feed)
                if (item.isModerated) {
                    // Moderated images are handed to OpenRestrictedImageJob, and the return skips
                    // the direct navigation below.
                    scope.launch(block = OpenRestrictedImageJob(this, image))
                    return
                }
                navigation.openImagine(SeedConfig(image))
            }

            is ImageFeedAction.OpenSeed -> navigation.openImagine(SeedConfig(event.value))

            ImageFeedAction.DismissOverlay -> dismissOverlay()

            is ImageFeedAction.AgeVerification -> when (event) {
                is ImageFeedAction.AgeVerification.Submit -> {
                    val age = event.age
                    val status = state.value.ageVerificationState.verificationSheetState
                    // Submit does nothing unless the age check is asking. The image opened after it
                    // comes from that pending check.
                    val requiredStatus = status as? ImageItemUiState.Pending
                    if (requiredStatus != null) {
                        val request = requiredStatus.image
                        // The submitted age and the image taken from the pending check are passed
                        // to the job. If the check is not pending, nothing is launched.
                        scope.launch(block = SubmitAgeJob(this, age, request))
                    }
                }

                ImageFeedAction.AgeVerification.Dismiss -> _state.update {
                    // Dismiss resets the sheet and hides the failure dialog but leaves
                    // verificationStatus unchanged, so a later check can ask again.
                    it.copy(ageVerificationState = it.ageVerificationState.copy(verificationSheetState = ImageItemUiState.Initial, showAgeVerificationFailedDialog = false))
                }

                ImageFeedAction.AgeVerification.Decline -> _state.update {
                    // Decline records DECLINED and resets the sheet, but leaves
                    // showAgeVerificationFailedDialog as it was.
                    it.copy(ageVerificationState = it.ageVerificationState.copy(verificationStatus = AgeVerificationStatus.DECLINED, verificationSheetState = ImageItemUiState.Initial))
                }
            }

            is ImageFeedAction.LocalGalleryEventAction -> localGalleryController.onEvent(event.event)

            is ImageFeedAction.ImagePromptEvent -> when (event) {
                is ImageFeedAction.ImagePromptEvent.Send ->
                    imagePromptProcessor.submitPrompt(event.prompt, event.isPromptEdit)

                is ImageFeedAction.ImagePromptEvent.Vary -> {
                    val imageUrl = event.image.image.url
                    // Statuses are keyed by image URL and read from the current snapshot. A URL
                    // with no entry gives null, which counts as not in progress.
                    val imageStatus = imageStatusTracker.statuses.value[imageUrl]
                    // A queued image counts as in progress just like one that is already running.
                    val isInProgress = imageStatus is ImageStatus.InProgress || imageStatus is ImageStatus.Queued
                    val request = GenerationRequest.Variation(ImageSpec(event.width), isInProgress)
                    // Variations are always sent with the Lightbox source and no video options,
                    // whatever the display mode is.
                    imageGenerationController.generate(request, event.image, null, ImageSource.Lightbox, false)
                }

                is ImageFeedAction.ImagePromptEvent.Share ->
                    scope.launchSafely(block = PromptShareJob(this, event))

                ImageFeedAction.ImagePromptEvent.SettingsClicked -> navigation.onOpenSettings()

                is ImageFeedAction.ImagePromptEvent.OpenSeed -> navigation.openImagine(SeedConfig(event.value))

                ImageFeedAction.ImagePromptEvent.Dismiss -> dismissOverlay()

                // Retry and cancel each run as their own coroutine on the component scope, so they
                // do not block handleEvent.
                ImageFeedAction.ImagePromptEvent.Retry -> scope.launchSafely(block = PromptRetryJob(this))

                ImageFeedAction.ImagePromptEvent.Cancel -> scope.launchSafely(block = PromptCancelJob(this))
            }

            is ImageFeedAction.EditedImageClicked -> {
                val image = event.editedImage
                // The click is tracked with the edited image's id and URL before navigation
                // happens.
                analyticsTracker.track(
                    AnalyticsEvent.IMAGE_EDIT_IMAGE_CLICKED,
                    mapOf("image_id" to image.id, "image_url" to image.url),
                )
                // Only the URL and id carry over from the edited image. The other FeedImage fields
                // get empty strings, false and null.
                val feedImage = FeedImage(ImageAsset(url = image.url, id = image.id), "", "", false, null)
                navigation.openImagine(SeedConfig(feedImage, true))
            }

            is ImageFeedAction.AutoplayChanged ->
                feedController.videoPreferences.autoplayEnabled.value = event.enabled

            is ImageFeedAction.PhotoPickAction -> when (event) {
                ImageFeedAction.PhotoPickAction.Open -> photoUploadController.openPicker()

                is ImageFeedAction.PhotoPickAction.PhotoSelected -> {
                    // The picked photo goes to the editor with the template chosen for it.
                    val pickedPhoto = PickedPhoto(event.localImageUri, event.template)
                    // The editor is opened with the picked photo's local URI and its template. No
                    // image seed is given here, unlike the other openImagine calls.
                    navigation.openImagine(SeedConfig(openEditor = true, pickedPhoto = pickedPhoto))
                }
            }
        }
    }

    companion object
}
