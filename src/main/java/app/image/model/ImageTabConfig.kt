/*
 * Holds the image tab's feature flags and a CaldaZaConfig, each with a default, so any field may
 * be absent.
 */
package app.image.model

import kotlinx.serialization.Serializable

@Serializable(with = ImageTabConfigSerializer::class)
data class ImageTabConfig(
    val isVoiceModeEnabled: Boolean = false,
    val isEditEnabled: Boolean = false,
    val caldaZaConfig: CaldaZaConfig = CaldaZaConfig(),
    val templatesEnabled: Boolean = false,
    val showGalleryInFeed: Boolean = false
)
