package model

import kotlinx.serialization.Serializable

/** A conversation's id on the server. */
@Serializable
data class ConversationId(val id: String)
