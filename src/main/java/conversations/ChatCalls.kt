/*
 * Wraps three chat server calls as suspend functions of a CoroutineScope, each holding its
 * arguments and handing off to ChatRequestContext. AddResponseCall and CreateConversationCall
 * build a request and return its chunks through stream, while ShareConversationCall runs one unary
 * request through call. Neither the scope nor the continuation argument is read, and each result
 * arrives wrapped in CallResult.
 */
package conversations

import grok_api.AddResponseRequest
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondRequest
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.ShareConversationRequest
import grok_api.ShareConversationResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import result.CallResult

/**
 * The streamed answer to a message of an existing conversation: [modelName] (a steering) wins over
 * the chosen [model]; [parentResponseId] is the response it follows or regenerates.
 */
class AddResponseCall(
    private val repository: ChatRequestContext,
    private val conversationId: String,
    private val modelName: String?,
    private val model: String?,
    private val quickAnswer: Boolean,
    private val thinkHarder: Boolean,
    private val message: String,
    private val parentResponseId: String,
    private val fileMetadataIds: List<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Flow<CallResult<AddResponseResponse>> {
    /**
     * The flow comes back at once, and the request goes out only when the flow is collected,
     * because stream builds a cold flow. A null modelName falls back to model, and then to an
     * empty name; for example, modelName null with model "x" sends "x". An empty parentResponseId
     * is sent as null, so the request carries no parent rather than an empty id.
     */
    override suspend fun invoke(scope: CoroutineScope): Flow<CallResult<AddResponseResponse>> =
        repository.stream(
            "add_response",
            AddResponseRequest(
                conversation_id = conversationId,
                message = message,
                model_name = modelName ?: model.orEmpty(),
                parent_response_id = parentResponseId.ifEmpty { null },
                file_attachments = fileMetadataIds,
                quick_answer = quickAnswer,
                think_harder = thinkHarder,
            ),
        ) { AddResponse() }
}

/** The streamed answer to the first message: the chunks name the new conversation. */
class CreateConversationCall(
    private val repository: ChatRequestContext,
    private val modelName: String?,
    private val model: String?,
    private val message: String,
    private val fileMetadataIds: List<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Flow<CallResult<CreateConversationAndRespondResponseChunk>> {
    /**
     * The request has no conversation id or parent response. The model falls back the same way as
     * in AddResponseCall.
     */
    override suspend fun invoke(scope: CoroutineScope): Flow<CallResult<CreateConversationAndRespondResponseChunk>> =
        repository.stream(
            "create_conversation_and_respond",
            CreateConversationAndRespondRequest(message = message, model_name = modelName ?: model.orEmpty(), file_attachments = fileMetadataIds),
        ) { CreateConversationAndRespond() }
}

/** Shares the conversation: its share link id. */
class ShareConversationCall(
    private val repository: ChatRequestContext,
    private val conversationId: String,
    private val shareMode: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> CallResult<ShareConversationResponse> {
    /**
     * A single unary request under the path share_conversation, whose response or failure comes
     * back through call as one CallResult.
     */
    override suspend fun invoke(scope: CoroutineScope): CallResult<ShareConversationResponse> =
        repository.call("share_conversation") { ShareConversation().execute(ShareConversationRequest(conversation_id = conversationId, share_mode = shareMode)) }
}
