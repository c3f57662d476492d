/*
 * Emits an add-response result as a successful create-conversation chunk, wrapping it first so
 * flows typed for chunks can carry it.
 */
package app.chat

import result.CallResult
import result.CallSuccess
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CallResult<CreateConversationAndRespondResponseChunk>>.emitCreateConversationChunk(
    response: AddResponseResponse
) {
    emit(CallSuccess(CreateConversationAndRespondResponseChunk(response)))
}
