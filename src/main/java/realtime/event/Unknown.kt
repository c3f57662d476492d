/*
 * Fallback event tagged "unknown"; only type is required, because event_id and previous_item_id
 * default to null when missing.
 */
package realtime.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("unknown")
data class Unknown(
    override val type: String,
    @SerialName("event_id")
    override val eventId: String? = null,
    @SerialName("previous_item_id")
    override val previousItemId: String? = null
) : ElementClassifier
