/*
 * Callable job that emits a moderation snackbar, carrying the event's prompt, into the view
 * model's effects flow.
 */
package app.imagefeed

import app.imagefeed2.ImageModerationSnackbar
import app.moderation.ModeratedImage

class EmitEventJob(
    private val viewModel: ImageFeedViewModel,
    private val event: ModeratedImage,
) {
    suspend operator fun invoke() {
        viewModel.mutableEffects.emit(ImageModerationSnackbar(event.prompt))
    }
}
