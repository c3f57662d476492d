/*
 * Feed action forwarding a LocalGalleryEvent, printed as OnLocalGalleryEvent.
 */
package app.imagefeed2

import app.image.model.LocalGalleryEvent

data class LocalGalleryEventAction(val event: LocalGalleryEvent) : ImageFeedAction {
  override fun toString(): String = "OnLocalGalleryEvent(event=$event)"
}
