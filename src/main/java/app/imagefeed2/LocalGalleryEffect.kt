package app.imagefeed2

import app.image.model.Controller

/**
 * Wraps a Controller as a feed effect and keeps the default data-class toString.
 */
data class LocalGalleryEffect(val effect: Controller) : ImageFeedEffect
