/*
 * Feed effect wrapping an ImageGenerationError, imported under the alias ImageRequestError and
 * printed as ShowImageRequestError.
 */
package app.imagefeed2

import app.image.model.ImageGenerationError as ImageRequestError

data class ImageRequestErrorEffect(val error: ImageRequestError) : ImageFeedEffect {
    override fun toString(): String = "ShowImageRequestError(error=$error)"
}
