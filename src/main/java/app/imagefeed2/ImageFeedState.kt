/*
 * Holds the image feed screen state as one serializable value and derives three values from it:
 * the prompt bar's input mode, an under-age flag and the media shown in single-media view. The
 * derived values are computed once when an instance is built, so copy() recomputes them, and
 * equals and hashCode ignore them. Fields marked transient are skipped when serialized and return
 * with their defaults when read back.
 */
package app.imagefeed2

import app.ageverification.AgeVerificationStatus
import app.image.model.AgeVerificationUiState
import app.image.model.FeedGroupId
import app.image.model.FeedbackSheetState
import app.image.model.ImageEditState
import app.image.model.ImageFeedStateData
import app.image.model.ImageTabConfig
import app.image.model.InProgressGeneration
import app.image.model.LocalGalleryState
import app.image.model.LocalImageStatus
import app.image.model.MainMedia
import app.image.model.PhotoTemplate
import app.image.model.PreferredMainMediaDisplayMode
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ImageFeedState(
    val imageFeedState: ImageFeedStateData = ImageFeedStateData(),
    val mainMedia: MainMedia? = null,
    val latestLikedImageUrls: List<String> = emptyList(),
    val config: ImageTabConfig = ImageTabConfig(),
    val displaySingleMedia: Boolean = false,
    val isSuperGrokBannerVisible: Boolean = false,
    val preferredMainMediaDisplayMode: PreferredMainMediaDisplayMode = PreferredMainMediaDisplayMode.VIDEO,
    val ageVerificationState: AgeVerificationUiState = AgeVerificationUiState(),
    val isInCaldaZaPromptMode: Boolean = false,
    val localGalleryState: LocalGalleryState = LocalGalleryState(),
    val editingPromptFeedGroupId: FeedGroupId? = null,
    val imageEditState: ImageEditState? = null,
    val templates: List<PhotoTemplate> = emptyList(),
    @Transient val isMainMediaShareLoading: Boolean = false,
    @Transient val inProgressVideoGens: InProgressGeneration = InProgressGeneration(),
    @Transient val feedbackSheetState: FeedbackSheetState? = null,
    @Transient val shouldShowImageUploadTooltip: Boolean = false,
) {
    /**
     * True only for the UNDER_AGE verification status; every other status gives false.
     */
    val isUnderAge: Boolean = ageVerificationState.verificationStatus == AgeVerificationStatus.UNDER_AGE

    // Input mode of the prompt bar, derived from the current state.
    val promptBarState: InputMode =
        when {
            // This case is checked first, so it yields a responding video input whatever the
            // single-media view, edit settings or loading state are.
            isInCaldaZaPromptMode -> {
                InputMode.VideoInputMode(isResponding = true)
            }
            displaySingleMedia -> {
                // Loading is judged by LocalImageStatus.isActive on the main media's status, which
                // is null when there is no main media.
                val localImageStatus = mainMedia?.localImageStatus
                val isLoading = LocalImageStatus.isActive(localImageStatus)
                if (!isLoading) {
                    // Example: with edit enabled, IMAGE display mode and no edit state, the result
                    // is ImageInputMode(isEnabled = true); the same case in VIDEO mode gives
                    // VideoInputMode(isResponding = false).
                    if (config.isEditEnabled && preferredMainMediaDisplayMode == PreferredMainMediaDisplayMode.IMAGE) {
                        InputMode.ImageInputMode(isEnabled = imageEditState?.isEnabled ?: true)
                    } else {
                        InputMode.VideoInputMode(isResponding = false)
                    }
                } else if (displaySingleMedia || editingPromptFeedGroupId != null) {
                    InputMode.PromptInputMode
                } else {
                    InputMode.DefaultInputMode
                }
            }
            else -> {
                // Outside single-media view, only an active prompt edit of a feed group switches
                // to prompt input.
                if (displaySingleMedia || editingPromptFeedGroupId != null) {
                    InputMode.PromptInputMode
                } else {
                    InputMode.DefaultInputMode
                }
            }
        }

    /**
     * Returns null unless single-media view is on, even when mainMedia is set.
     */
    val displayMainMedia: MainMedia? = if (displaySingleMedia) {
        mainMedia
    } else {
        null
    }

    /**
     * Lists every constructor field, including the transient ones, under the label State; the
     * derived values are left out.
     */
    override fun toString(): String =
        "State(imageFeedState=$imageFeedState, mainMedia=$mainMedia, " +
            "latestLikedImageUrls=$latestLikedImageUrls, config=$config, " +
            "displaySingleMedia=$displaySingleMedia, isSuperGrokBannerVisible=$isSuperGrokBannerVisible, " +
            "preferredMainMediaDisplayMode=$preferredMainMediaDisplayMode, ageVerificationState=$ageVerificationState, " +
            "isInCaldaZaPromptMode=$isInCaldaZaPromptMode, localGalleryState=$localGalleryState, " +
            "editingPromptFeedGroupId=$editingPromptFeedGroupId, imageEditState=$imageEditState, " +
            "templates=$templates, isMainMediaShareLoading=$isMainMediaShareLoading, " +
            "inProgressVideoGens=$inProgressVideoGens, feedbackSheetState=$feedbackSheetState, " +
            "shouldShowImageUploadTooltip=$shouldShowImageUploadTooltip)"
}
