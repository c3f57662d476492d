/*
 * Models the serialized realtime event tagged "response.created", carrying an event id, an
 * optional previous item id and a response payload.
 */
package realtime.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("response.created")
data class ResponseCreated(
    override val type: String,
    @SerialName("event_id")
    override val eventId: String,
    @SerialName("previous_item_id")
    override val previousItemId: String?,
    val response: ImagineSocketManager
) : ElementClassifier
