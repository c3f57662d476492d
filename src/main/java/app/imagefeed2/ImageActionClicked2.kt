/*
 * Feed action carrying the clicked image with its prompt, the chosen feedback event and optional
 * media post data, printed under the label OnImageActionClicked.
 */
package app.imagefeed2

import app.image.model.ImageWithPrompt
import app.image.model.FeedbackEvent
import app.image.model.MediaPostData

data class ImageActionClicked2(
    val imageWithPrompt: ImageWithPrompt,
    val action: FeedbackEvent,
    val videoGenerationState: MediaPostData?
) : ImageFeedAction2 {
    override fun toString(): String =
        "OnImageActionClicked(imageWithPrompt=$imageWithPrompt, action=$action, " +
            "videoGenerationState=$videoGenerationState)"
}
