/*
 * Feed action wrapping a tapped feed item, printed as OnImageClicked.
 */
package app.imagefeed2

import app.image.model.ImageFeedItem

data class ImageClicked2(val imageFeedItem: ImageFeedItem) : ImageFeedAction2 {
    override fun toString(): String = "OnImageClicked(imageFeedItem=$imageFeedItem)"
}
