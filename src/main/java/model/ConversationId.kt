package model

/** A conversation's id on the app's server. */
@JvmInline
value class ConversationId(val id: String)
