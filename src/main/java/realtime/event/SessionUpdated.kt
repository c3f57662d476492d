/*
 * Models the "session.updated" realtime event; voice defaults to null, so decoding still succeeds
 * when that field is absent.
 */
package realtime.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("session.updated")
data class SessionUpdated(
    override val type: String,
    @SerialName("event_id")
    override val eventId: String,
    @SerialName("previous_item_id")
    override val previousItemId: String?,
    val voice: String? = null
) : ElementClassifier
