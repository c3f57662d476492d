package realtime.event

import kotlinx.serialization.Serializable

@Serializable
data class ResponseCreated(
    override val type: String,
    override val eventId: String,
    override val previousItemId: String?,
    val response: ImagineSocketManager
) : ElementClassifier
