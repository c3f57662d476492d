/*
 * Routes values from many upstream flows into the image feed view model, with each instance
 * serving the one flow picked by its integer kind and casting every value to that flow's type.
 * Most kinds copy the value into one field of the view model's state through an atomic update.
 * Others emit one-shot effects on the event channel, launch a permission request, or start and
 * stop local gallery observation. Gallery observation keeps its job in this instance's field, so
 * start and stop must reach the same instance.
 */
package app.imagefeed

import app.account.isSubscribed
import app.ageverification.ExperienceAgeVerificationUiState
import flows.collectIn
import app.events.ExternalEvent
import app.flows.MappedFlow
import app.gallery.LocalGalleryCollector
import app.host.HostEvent
import app.image.model.GenerationError
import app.image.model.GenerationErrorType
import app.imagefeed2.ImageFeedAction
import app.image.model.ImageFeedUiState
import app.image.model.ImageWithPrompt
import app.image.model.InProgressGeneration
import app.image.model.LocalImagesState
import app.image.model.MainMedia
import app.image.model.MainMediaEvent
import app.image.model.MediaPostItem
import app.imagefeed2.ExternalEventEffect
import app.imagefeed2.ImageFeedEvent
import app.imagefeed2.ImageRequestErrorEffect
import app.imagefeed2.MainMediaSnackbar
import app.imagefeed2.VideoGenerationErrorEffect
import app.permissions.Permission
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.serialization.KSerializer

/**
 * Matches event kinds and applies the corresponding state mutation or side effect.
 * [kind] selects which upstream flow this collector handles.
 */
class EventHandler(
    val viewModel: ImageFeedViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Child job that owns both local gallery collectors; it is set on start, then cancelled and
     * cleared on stop, and stays null while stopped.
     */
    private var localGalleryJob: Job? = null

    /**
     * A value that does not match the cast for this kind throws ClassCastException out of emit.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            9 -> {
                // Shown sends the picked image URI back through the view model's own event
                // handling, while any other media event becomes a snackbar effect.
                when (val event = value as MainMediaEvent) {
                    is MainMediaEvent.Shown -> viewModel.handleEvent(ImageFeedEvent.UserImagePicked(event.imageUri))
                    is MainMediaEvent.Other -> viewModel.eventChannel.emit(MainMediaSnackbar(event))
                }
            }
            5 -> {
                val error = value as GenerationError
                // A rate-limit error for an unsubscribed user only sets a state flag and emits no
                // effect; subscribed users and every other error type get a video generation error
                // effect.
                if (error.error == GenerationErrorType.RATE_LIMIT_EXCEEDED && !viewModel.userSession.isSubscribed()) {
                    viewModel.state.update { s ->
                        s.copy(isRateLimitExceeded = true)
                    }
                } else {
                    viewModel.eventChannel.emit(VideoGenerationErrorEffect(error.error))
                }
            }
            2 -> {
                val event = value as HostEvent
                when (event) {
                    is HostEvent.AgeVerification -> viewModel.state.update { s ->
                        s.copy(
                            ageVerificationState = event.update(s.ageVerificationState),
                        )
                    }
                    is HostEvent.FeedbackSheet -> viewModel.state.update { s ->
                        s.copy(feedbackSheetState = event.sheet)
                    }
                    // Resetting is left to the view model; the state is not changed here.
                    HostEvent.Clear -> viewModel.clearTransientState()
                    HostEvent.ShowTooltip -> viewModel.state.update { s ->
                        s.copy(shouldShowImageUploadTooltip = true)
                    }
                    HostEvent.Emit -> viewModel.eventChannel.emit(ImageFeedEvent.Emit)
                    is HostEvent.Permissions -> {
                        // Launched on the view model scope, so emit returns without waiting for
                        // the user's permission answer.
                        viewModel.scope.launch {
                            val granted = viewModel.permissionStore.request(
                                listOf(
                                    Permission.WRITE_EXTERNAL_STORAGE,
                                    Permission.POST_NOTIFICATIONS,
                                ),
                                null,
                            ).granted
                            // The gallery loads with force set only if the request reports
                            // granted; a denial leaves everything unchanged.
                            if (granted) viewModel.galleryState.load(
                                sheetOpen = event.sheetOpen,
                                requireSnapshot = event.requireSnapshot,
                                stateReset = event.stateReset,
                                sort = event.sort,
                                force = true,
                            )
                        }
                    }
                }
            }
            1 -> {
                val controller = viewModel.localGalleryController
                // True starts observation and false stops it.
                if (value as Boolean) {
                    // Start observing only once; the flag guards against repeated starts.
                    if (!controller.isRunning.getAndSet(true)) {
                        // Collectors 0 and 1 both run in a child of the controller's scope, so they
                        // end with it or when observation stops.
                        val job = Job(controller.scope.coroutineContext[Job])
                        // Kept so the stop branch can cancel both collectors with one call.
                        localGalleryJob = job
                        // Adding the child job to the scope makes both collections its children,
                        // so cancelling it stops them without cancelling the controller's own
                        // scope.
                        val scope = controller.scope + job
                        MappedFlow(controller.state, 2).collectIn(scope, LocalGalleryCollector(controller, 0))
                        controller.fileObserver.changes.collectIn(scope, LocalGalleryCollector(controller, 1))
                    }
                } else {
                    // getAndSet(false) lets only the first stop act; repeated false values, or a
                    // stop before any start, do nothing.
                    if (controller.isRunning.getAndSet(false)) {
                        localGalleryJob?.cancel()
                        localGalleryJob = null
                        controller.fileObserver.stop()
                        // The image list is emptied after the observer stops, so a stopped gallery
                        // holds no images.
                        controller.state.update { it.copy(images = emptyList()) }
                    }
                }
            }
            6 -> viewModel.state.update { it.copy(isInCaldaZaPromptMode = value as Boolean) }
            7 -> viewModel.state.update { it.copy(currentGenerationProgress = value as InProgressGeneration?) }
            8 -> {
                val favouriteImages = value as List<MediaPostItem>
                // Keeps the URLs of the last three items in list order; with five items, items
                // three to five are kept, a shorter list keeps all of its URLs, and an empty list
                // gives an empty list.
                viewModel.state.update { it.copy(recentlyLikedImageUrls = favouriteImages.takeLast(3).map { item -> item.url }) }
            }
            4 -> viewModel.state.update { it.copy(freshMainMedia = value as MainMedia?) }
            3 -> viewModel.state.update { it.copy(imageFeedAction = value as ImageFeedAction?) }
            11 -> viewModel.state.update { it.copy(imageFeedUiState = value as ImageFeedUiState?) }
            10 -> viewModel.state.update { it.copy(localImagesState = value as LocalImagesState?) }
            0 -> {
                // Only the experience part of the age verification state is replaced; its other
                // fields are kept.
                val experienceState = value as ExperienceAgeVerificationUiState?
                viewModel.state.update { s ->
                    s.copy(
                        ageVerificationState = s.ageVerificationState.copy(experienceState = experienceState),
                    )
                }
            }
            13 -> viewModel.state.update { it.copy(tabConfigSerializers = value as List<KSerializer<*>>?) }
            12 -> {
                // The cast only checks the type; the effect carries none of the event's data.
                value as ExternalEvent
                viewModel.eventChannel.emit(ExternalEventEffect)
            }
            else -> {
                // Any kind not matched above, including unknown numbers, treats the value as an
                // image request error and emits its prompt.
                val error = value as ImageWithPrompt
                viewModel.eventChannel.emit(ImageRequestErrorEffect(error.prompt))
            }
        }
    }
}
