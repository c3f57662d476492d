package app.image.args

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A mode of making a video from an image: the default one, or one the feature config offers. */
@Serializable
@SerialName("ai.x.grok.image.args.CaldaZaMode")
sealed interface CaldaZaMode {
    @Serializable
    data object Preset : CaldaZaMode

    @Serializable
    data class Custom(val displayName: String, val modeName: String, val isMature: Boolean) : CaldaZaMode
}
