package imagefeed

import account.Account
import app.feed.CameraRollEvent
import app.image.model.GenerationError
import app.image.model.GenerationErrorType
import app.image.model.ImageEditState
import app.image.model.ImageFeedStateData
import app.image.model.ImageGenerationError
import app.image.model.InProgressGeneration
import app.image.model.LocalGalleryState
import app.image.model.LocalImageStatus
import app.image.model.PreferredMainMediaDisplayMode
import app.imagefeed.EmitEventJob
import app.imagefeed2.ImageRequestErrorEffect
import app.imagefeed2.LocalGalleryEffect
import app.imagefeed2.VideoGenerationErrorEffect
import app.moderation.ModeratedImage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import seed.PickedPhoto
import seed.SeedConfig
import status.ImageStatus

/**
 * Takes what the feed's sources send into the [component]'s state or effects; [kind] names the
 * source (see DefaultImageFeedComponent's init), and each kind's values have one type.
 */
class ImageFeedFlowCollector(
    private val component: DefaultImageFeedComponent,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = component._state
        when (kind) {
            // The player's mute switch, for the opened media.
            0 -> state.update { it.copy(mainMedia = it.mainMedia?.copy(isVideoMuted = value as Boolean)) }
            // Whether the camera roll shows in the feed: it is read and followed only then.
            1 -> component.localGalleryController.observe(value as Boolean)
            2 -> state.update { it.copy(inProgressVideoGens = value as InProgressGeneration) }
            3 -> component.feedController.videoPreferences.displayMode.value = value as PreferredMainMediaDisplayMode
            4 -> EmitEventJob(component, value as ModeratedImage)()
            // While a prompt generates or loads, the edit prompt bar waits.
            5 -> state.update { it.copy(imageEditState = ImageEditState(isEnabled = !(value as Boolean))) }
            // A rate limit offers the subscription to those without one; anyone else sees the error.
            6 -> {
                val error = value as GenerationError
                if (error.error == GenerationErrorType.RATE_LIMIT_EXCEEDED && !component.accountRepository.refresh().isSubscribed) {
                    state.update { it.copy(isSuperGrokBannerVisible = true) }
                } else {
                    component.mutableEffects.emit(VideoGenerationErrorEffect(error.error))
                }
            }
            // The variations of the opened image are done: back to the feed, where they show.
            7 -> state.update {
                if (it.displaySingleMedia && it.mainMedia?.imageWithPrompt?.image?.url == value as String) it.copy(displaySingleMedia = false) else it
            }
            8 -> if ((value as Account).isSubscribed) state.update { it.copy(isSuperGrokBannerVisible = false) }
            9 -> component.mutableEffects.emit(LocalGalleryEffect(value as CameraRollEvent))
            10 -> state.update { it.copy(localGalleryState = value as LocalGalleryState) }
            11 -> state.update { it.copy(imageFeedState = value as ImageFeedStateData) }
            12 -> component.mutableEffects.emit(ImageRequestErrorEffect(value as ImageGenerationError))
            // A photo picked to edit opens in the editor.
            13 -> component.navigation.openImagine(SeedConfig(openEditor = true, pickedPhoto = value as PickedPhoto))
            // The opened image follows the state of its variation.
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val statuses = value as Map<String, ImageStatus>
                state.update { current ->
                    val media = current.mainMedia ?: return@update current
                    val status = when (val imageStatus = statuses[media.imageWithPrompt.image.url]) {
                        null -> media.localImageStatus
                        ImageStatus.Queued -> LocalImageStatus.Pending
                        is ImageStatus.InProgress -> LocalImageStatus.Progress(imageStatus.progress)
                        ImageStatus.Completed -> LocalImageStatus.Completed
                        ImageStatus.Failed -> LocalImageStatus.Error
                    }
                    current.copy(mainMedia = media.copy(localImageStatus = status))
                }
            }
            else -> throw IllegalArgumentException("No feed source of kind $kind")
        }
    }
}
