/*
 * Feed action wrapping an ImageFeedItem; toString prints it as OnImageClicked.
 */
package app.imagefeed2

import app.image.model.ImageFeedItem

data class ImageClicked(val imageFeedItem: ImageFeedItem) : ImageFeedAction {
  override fun toString(): String = "OnImageClicked(imageFeedItem=$imageFeedItem)"
}
