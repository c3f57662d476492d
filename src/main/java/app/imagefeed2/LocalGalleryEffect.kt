/*
 * Feed effect wrapping a CameraRollEvent, imported as Controller, using the default data class
 * toString.
 */
package app.imagefeed2

import app.feed.CameraRollEvent as Controller

data class LocalGalleryEffect(val effect: Controller) : ImageFeedEffect
