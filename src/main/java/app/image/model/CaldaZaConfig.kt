package app.image.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under a fixed name; availableModes is empty when absent.
 */
@Serializable
@SerialName("ai.x.grok.image.api.model.CaldaZaConfig")
data class CaldaZaConfig(
    val availableModes: List<String> = emptyList(),
)
