/*
 * Feed action bundling a FeedbackEvent, an ImageWithPrompt, an ImageSource and optional
 * MediaPostData. toString prints it as OnImageActionClicked, with that last field labelled
 * videoGenerationState.
 */
package app.imagefeed2

import app.image.model.FeedbackEvent
import app.image.model.MediaPostData
import feedsource.ImageSource
import app.image.model.ImageWithPrompt

data class ImageActionClicked(
  val action: FeedbackEvent,
  val imageWithPrompt: ImageWithPrompt,
  val source: ImageSource,
  val videoGenerationState: MediaPostData?,
) : ImageFeedAction {
  override fun toString(): String =
    "OnImageActionClicked(action=$action, imageWithPrompt=$imageWithPrompt, source=$source" +
      ", videoGenerationState=$videoGenerationState)"
}
