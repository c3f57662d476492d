package imagefeed

import app.ageverification.AgeVerificationStatus
import app.image.model.ImageItemUiState
import app.image.model.ImageWithPrompt
import app.imagefeed2.ImageFeedAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import seed.SeedConfig

/** Keeps the last three images the user liked in the feed's state. */
class FeedSyncJob(private val component: DefaultImageFeedComponent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        component.likeRepository.likedImageUrls.collect { urls ->
            component._state.update { it.copy(latestLikedImageUrls = urls.takeLast(3)) }
        }
    }
}

/** Opens a moderated image once the user passed the age check; else asks for it (or shows that it failed). */
class OpenRestrictedImageJob(
    private val component: DefaultImageFeedComponent,
    private val image: ImageWithPrompt,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (component.state.value.ageVerificationState.verificationStatus) {
            AgeVerificationStatus.VERIFIED -> component.navigation.openImagine(SeedConfig(image))
            AgeVerificationStatus.UNDER_AGE -> component._state.update {
                it.copy(ageVerificationState = it.ageVerificationState.copy(showAgeVerificationFailedDialog = true))
            }
            else -> component._state.update {
                it.copy(
                    ageVerificationState = it.ageVerificationState.copy(
                        verificationStatus = AgeVerificationStatus.REQUIRED,
                        verificationSheetState = ImageItemUiState.Pending(image),
                    )
                )
            }
        }
    }
}

/** The age the user gave: of age opens the image that waited, under age shows the failure dialog. */
class SubmitAgeJob(
    private val component: DefaultImageFeedComponent,
    private val age: Int,
    private val image: ImageWithPrompt,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ofAge = age >= MINIMUM_AGE
        component._state.update {
            it.copy(
                ageVerificationState = it.ageVerificationState.copy(
                    verificationStatus = if (ofAge) AgeVerificationStatus.VERIFIED else AgeVerificationStatus.UNDER_AGE,
                    verificationSheetState = ImageItemUiState.Initial,
                    showAgeVerificationFailedDialog = !ofAge,
                )
            )
        }
        if (ofAge) component.navigation.openImagine(SeedConfig(image))
    }

    companion object {
        const val MINIMUM_AGE = 18
    }
}

/** Shares an image; the opened media shows it is busy meanwhile. */
class PromptShareJob(
    private val component: DefaultImageFeedComponent,
    private val event: ImageFeedAction.ImagePromptEvent.Share,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        component._state.update { it.copy(isMainMediaShareLoading = true) }
        try {
            component.shareController.share(event.image)
        } finally {
            component._state.update { it.copy(isMainMediaShareLoading = false) }
        }
    }
}

/** Asks again for the last prompt. */
class PromptRetryJob(private val component: DefaultImageFeedComponent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = component.imagePromptProcessor.retry()
}

/** Stops the last prompt. */
class PromptCancelJob(private val component: DefaultImageFeedComponent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = component.imagePromptProcessor.cancel()
}
