package app.image.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether an opened item shows as its image or its video. */
@Serializable
@SerialName("ai.x.grok.image.api.model.PreferredMainMediaDisplayMode")
enum class PreferredMainMediaDisplayMode {
    IMAGE,
    VIDEO,
}
