package app.imagefeed2

import app.image.args.CaldaZaMode
import app.image.model.ImageWithPrompt
import app.image.model.MainMedia
import feedmodel.GenerationRequest
import feedsource.ImageSource

/** What the user does on the image feed, handed to its component. */
interface ImageFeedAction {
    /** Generates [request], from [image] when it varies one; [videoOptions] ask for a video in the video display mode. */
    data class Generate(
        val request: GenerationRequest,
        val image: ImageWithPrompt?,
        val source: ImageSource,
        val videoOptions: CaldaZaMode?,
    ) : ImageFeedAction

    data class ItemExpanded(val item: MainMedia) : ImageFeedAction

    data object ItemCollapsed : ImageFeedAction

    data object LoadMore : ImageFeedAction

    data class ItemVisible(val index: Int) : ImageFeedAction

    data object Refresh : ImageFeedAction

    typealias PreferredDisplayModeChanged = app.imagefeed2.PreferredDisplayModeChanged

    data object ClearPendingRequest : ImageFeedAction

    data object BackClicked : ImageFeedAction

    data object RateLimitUpgradeClicked : ImageFeedAction

    typealias ImageClicked = app.imagefeed2.ImageClicked

    data class OpenSeed(val value: ImageWithPrompt) : ImageFeedAction

    data object DismissOverlay : ImageFeedAction

    /** The age check: the age typed in, a refusal to give it, or the sheet closed. */
    sealed interface AgeVerification : ImageFeedAction {
        data class Submit(val age: Int) : AgeVerification

        data object Dismiss : AgeVerification

        data object Decline : AgeVerification
    }

    typealias LocalGalleryEventAction = app.imagefeed2.LocalGalleryEventAction

    /** What the user does in the prompt bar and on an opened image. */
    interface ImagePromptEvent : ImageFeedAction {
        typealias Send = ImagePromptSend

        data class Vary(val image: ImageWithPrompt, val width: Int) : ImagePromptEvent

        data class Share(val image: ImageWithPrompt) : ImagePromptEvent

        data object SettingsClicked : ImagePromptEvent

        data class OpenSeed(val value: ImageWithPrompt) : ImagePromptEvent

        data object Dismiss : ImagePromptEvent

        data object Retry : ImagePromptEvent

        data object Cancel : ImagePromptEvent
    }

    typealias EditedImageClicked = app.imagefeed2.EditedImageClicked

    data class AutoplayChanged(val enabled: Boolean) : ImageFeedAction

    /** Picking a photo to edit: the picker opened, then the photo chosen. */
    interface PhotoPickAction : ImageFeedAction {
        data object Open : PhotoPickAction

        typealias PhotoSelected = app.imagefeed2.PhotoSelected
    }
}

typealias ImagePromptEvent = ImageFeedAction.ImagePromptEvent

typealias PhotoPickAction = ImageFeedAction.PhotoPickAction
