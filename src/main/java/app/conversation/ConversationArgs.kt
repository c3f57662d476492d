package app.conversation

import kotlinx.coroutines.flow.StateFlow
import model.ConversationId

/**
 * What the home opens with: a conversation to show ([conversationId]) and a query to send
 * ([query], from a deep link); [externalState] is the parent's state the home passes on as it is.
 */
class ConversationArgs(
    val conversationId: ConversationId?,
    val query: String?,
    val externalState: StateFlow<*>,
)
