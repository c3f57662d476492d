package app.image.model

import kotlinx.serialization.Serializable

/** The camera roll offered in the feed: what the user allowed, and the photos (content URIs), newest first. */
@Serializable
data class LocalGalleryState(
    val permission: PermissionState = PermissionState(),
    val items: List<String> = emptyList(),
)
