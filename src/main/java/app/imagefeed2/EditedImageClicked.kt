/*
 * Wraps an edited image as an ImageFeedAction that prints as OnEditedImageClicked.
 */
package app.imagefeed2

import app.image.core.Image as EditedImage

data class EditedImageClicked(val editedImage: EditedImage) : ImageFeedAction {
  override fun toString(): String = "OnEditedImageClicked(editedImage=$editedImage)"
}
