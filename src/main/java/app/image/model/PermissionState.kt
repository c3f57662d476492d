/*
 * Serializable gallery permission state that defaults to DENIED with no custom dialog when its
 * fields are absent.
 */
package app.image.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.x.grok.image.api.model.LocalGalleryContract.PermissionState")
data class PermissionState(
    val galleryPermission: GalleryPermission = GalleryPermission.DENIED,
    val showCustomDialog: Boolean = false,
)
