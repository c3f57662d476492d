package realtime.event

import kotlinx.serialization.Serializable

/** The response a response.created event announces: its id and status (e.g. "in_progress"). */
@Serializable
data class ImagineSocketManager(
    val id: String,
    val status: String? = null,
)
