package app.image.model

/** What the user does with the camera roll offered in the feed. */
sealed interface LocalGalleryEvent {
    /** Goes on past the camera roll's gate, to allow access. */
    data object Continue : LocalGalleryEvent

    /** The permission request came back: the permission is read again. */
    data object Permission : LocalGalleryEvent

    /** Closes the dialog about the permission. */
    data object Dismiss : LocalGalleryEvent

    /** A photo of the camera roll, by its content URI, picked to edit. */
    data class PhotoAsset(val image: String) : LocalGalleryEvent

    /** Reads the camera roll again. */
    data object Refresh : LocalGalleryEvent
}
