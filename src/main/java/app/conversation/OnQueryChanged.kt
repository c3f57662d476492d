/*
 * Conversation event carrying the current query text after each change.
 */
package app.conversation

internal data class OnQueryChanged(val query: String) : ConversationEvent
