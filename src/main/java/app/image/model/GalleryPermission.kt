package app.image.model

import kotlinx.serialization.Serializable

/** What the user allowed of the photo gallery: all of it, a chosen part, or nothing. */
@Serializable
enum class GalleryPermission {
    AUTHORIZED,
    LIMITED,
    DENIED,
    ;

    /** Only full access settles it; with part or none the app explains how to allow more. */
    val isPermanent: Boolean get() = this == AUTHORIZED
}
