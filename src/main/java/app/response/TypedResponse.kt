package app.response

import kotlinx.serialization.Serializable

/** A response of the image-generation socket; each subtype names its kind in its serial name. */
@Serializable
sealed interface TypedResponse
