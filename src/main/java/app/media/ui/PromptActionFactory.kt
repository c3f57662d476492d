/*
 * Turns a feedback event on an image with a prompt into one of two click results and passes it to
 * onResult. Both results carry the value of the provider's video generation result, or null when
 * there is none.
 */
package app.media.ui

import app.assistant.ui.ImageWithPrompt
import app.image.model.FeedbackEvent
import app.image.model.ImageFeedItem
import app.imagefeed2.ImageActionClicked
import app.imagefeed2.ImageActionClicked2
import app.imagefeed2.ImageSource

class PromptActionFactory(
  val onResult: (Any) -> Unit,
  val provider: ImageFeedItem,
  val kind: Int,
) : Function2<ImageWithPrompt, FeedbackEvent, Unit> {
  override fun invoke(
    imageWithPrompt: ImageWithPrompt,
    action: FeedbackEvent,
  ) {
    // Kind 0 produces ImageActionClicked2; any other kind produces ImageActionClicked with the
    // source fixed to Feed.
    when (kind) {
      0 -> {
        onResult(
          ImageActionClicked2(
            imageWithPrompt,
            action,
            provider.videoGenerationResult?.value,
          ),
        )
      }
      else -> {
        onResult(
          ImageActionClicked(
            action = action,
            prompt = imageWithPrompt,
            source = ImageSource.Feed,
            mediaRemixId = provider.videoGenerationResult?.value,
          ),
        )
      }
    }
  }
}
