/*
 * Asks the chat client to clone a conversation by id through the gRPC call wrapper, passing the
 * data source's call handler and analytics with the "clone_conversation" label, and maps the
 * response to the new conversation's id.
 */
package app.dorvotra

import grok_api.CloneConversationRequest
import grpc.executeGrpcCall as makeCall
import model.ConversationId
import result.CallFailure
import result.CallResult
import result.CallSuccess

class CloneConversationFetch(
    private val dataSource: DorvoTraDataSource,
    private val conversationId: String
) {
    suspend operator fun invoke(): CallResult<ConversationId> {
        val client = dataSource.clients.chatClient()
        val result = makeCall(
            client,
            dataSource.callHandler,
            dataSource.analytics,
            "clone_conversation",
        ) {
            CloneConversation().execute(CloneConversationRequest(conversationId))
        }
        return when (result) {
            is CallFailure -> result
            is CallSuccess -> {
                val conversation = result.value.conversation
                // A success whose response carries no conversation becomes an internal error, so
                // callers only see CallSuccess with a usable id.
                if (conversation != null) {
                    CallSuccess(ConversationId(conversation.conversation_id))
                } else {
                    UiHelpers.createInternalError("Missing conversationId")
                }
            }
        }
    }
}
