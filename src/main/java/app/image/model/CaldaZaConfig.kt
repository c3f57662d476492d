/*
 * Serializable configuration listing the available CaldaZaMode values, empty when absent from
 * serialized input.
 */
package app.image.model

import app.image.args.CaldaZaMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.x.grok.image.api.model.CaldaZaConfig")
data class CaldaZaConfig(
    val availableModes: List<CaldaZaMode> = emptyList(),
)
