/*
 * Runs the chat's server requests. call sends one unary request through executeGrpcCall along with
 * the auth and analytics objects, and stream sends one request on a streaming call and turns the
 * chunks into a Flow. The other methods build on these two. getConversation feeds
 * getConversationAwaitable, loadConversationTitle and stopConversation, and LoadedConversation.of
 * pairs each question with its latest answer.
 */
package conversations

import app.chat.ChatUiItem
import app.chat.ContainerState
import app.chat.UserMessage
import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import grok_api.AddResponseResponse
import grok_api.GetConversationRequest
import grok_api.GetConversationResponse
import grok_api.LoadResponseRequest
import grok_api.Response
import grok_api.ResponseStatus
import grok_api.StopResponseRequest
import grok_api.UploadFileRequest
import grok_api.UploadFileResponse
import grpc.executeGrpcCall
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.coroutineScope
import model.Attachment
import model.ConversationId
import network.GrokGrpcService
import okio.ByteString.Companion.toByteString
import com.squareup.wire.GrpcStreamingCall
import result.CallFailure
import result.CallResult
import result.CallSuccess
import result.asUnit

/** The chat's calls to the app's server (through [service]); [dispatcher] runs them. */
class ChatRequestContext(
    private val service: GrokGrpcService,
    private val auth: AuthInitialisationUseCase,
    private val analytics: GrokAnalyticsTracker,
    val dispatcher: CoroutineContext = Dispatchers.IO,
) {
    /**
     * The client is fetched from service on every read rather than stored, so each request uses
     * whatever client the service hands out at that moment.
     */
    val chat get() = service.chatClient()

    /**
     * path names the request for executeGrpcCall, block runs with the chat client as receiver, and
     * its return value becomes the success value.
     */
    suspend fun <T> call(path: String, block: suspend grok_api.ChatClient.() -> T): CallResult<T> =
        executeGrpcCall(chat, auth, analytics, path, block)

    /** A streaming call's chunks: each a CallSuccess, then a CallFailure if the call fails. */
    fun <Q : Any, R : Any> stream(path: String, request: Q, call: grok_api.ChatClient.() -> GrpcStreamingCall<Q, R>): Flow<CallResult<R>> = flow {
        // coroutineScope ties the streaming call to this collection: it is cancelled when the
        // collector stops, and result is read only after the call's work finishes.
        val result = coroutineScope {
            // executeIn starts the call in this scope and gives a channel for sending requests and
            // a channel for receiving responses.
            val (requests, responses) = chat.call().executeIn(this)
            requests.send(request)
            // Closing the request channel after the single request tells the server that no more
            // requests will follow, so its response stream can end and the loop below can finish.
            requests.close()
            // The loop runs inside call, so a failure while reading chunks goes through
            // executeGrpcCall, and any CallFailure it returns becomes result. Chunks emitted
            // before the failure stay emitted.
            call(path) { for (chunk in responses) emit(CallSuccess(chunk)) }
        }
        // After the chunks, only a failure is emitted, because a success carries nothing but the
        // loop's Unit. For example, two chunks followed by an error give Success, Success,
        // Failure.
        if (result is CallFailure) emit(result)
    }

    /**
     * Shared by the three conversation readers, so each of them issues the same get_conversation
     * request.
     */
    private suspend fun getConversation(conversationId: String) =
        call("get_conversation") { GetConversation().execute(GetConversationRequest(conversation_id = conversationId)) }

    /** The conversation's items (each question with its answer) and the answers still streaming. */
    suspend fun getConversationAwaitable(conversationId: String): CallResult<LoadedConversation> =
        when (val result = getConversation(conversationId)) {
            is CallSuccess -> CallSuccess(LoadedConversation.of(result.value))
            else -> result as CallResult<Nothing>
        }

    /**
     * A response with no conversation or no title gives an empty title, and a failure passes
     * through unchanged.
     */
    suspend fun loadConversationTitle(conversationId: String): CallResult<String> =
        when (val result = getConversation(conversationId)) {
            is CallSuccess -> CallSuccess(result.value.conversation?.title.orEmpty())
            else -> result as CallResult<Nothing>
        }

    /**
     * Streams an existing response again by its id, giving chunks of the same type as
     * AddResponseCall.
     */
    fun loadResponse(responseId: String): Flow<CallResult<AddResponseResponse>> =
        stream("load_response", LoadResponseRequest(response_id = responseId)) { LoadResponse() }

    /** Stops every answer of the conversation that is still streaming. */
    suspend fun stopConversation(conversationId: ConversationId): CallResult<Unit> {
        val conversation = getConversation(conversationId.id)
        // A failed fetch ends the method here with the failure, its value dropped.
        if (conversation !is CallSuccess) return conversation.asUnit()
        // Only responses whose status is active are stopped, with one request each, in list order.
        for (response in conversation.value.responses.filter { it.status == ResponseStatus.RESPONSE_STATUS_ACTIVE }) {
            val stopped = call("stop_response") { StopResponse().execute(StopResponseRequest(response_id = response.response_id)) }
            // The first failed stop returns at once: earlier stops stay done and later ones are
            // never tried. For example, with three active responses where the second stop fails,
            // one response is stopped and the failure is returned.
            if (stopped !is CallSuccess) return stopped.asUnit()
        }
        // Also reached when no response is active, in which case no stop request is sent.
        return CallSuccess(Unit)
    }

    /**
     * The whole content goes into one request, wrapped as an okio ByteString.
     */
    suspend fun uploadFile(fileName: String, contentType: String, content: ByteArray): CallResult<UploadFileResponse> =
        call("upload_file") { UploadFile().execute(UploadFileRequest(file_name = fileName, content_type = contentType, content = content.toByteString())) }
}

/** A conversation as the server lists it: [messages] pair each question with its answer. */
data class LoadedConversation(val messages: List<ChatUiItem>, val inFlightMessages: List<Response>) {
    companion object {
        fun of(response: GetConversationResponse): LoadedConversation {
            // Responses are split by sender: those from "assistant" are answers, and all others
            // are questions.
            val answers = response.responses.filter { it.sender == "assistant" }
            val messages = response.responses.filter { it.sender != "assistant" }.map { question ->
                val answer = answers.lastOrNull { it.parent_response_id == question.response_id }
                // Each item is keyed by the question's response id, and that id also tags each of
                // the question's attachments.
                ChatUiItem(
                    question.response_id,
                    UserMessage(question.response_id, question.parent_response_id, question.message, question.file_attachments.map { Attachment(it, question.response_id) }),
                    answer?.let { ContainerState(id = it.response_id, text = it.message, parentResponseId = it.parent_response_id, isStreaming = it.status == ResponseStatus.RESPONSE_STATUS_ACTIVE) },
                )
            }
            // Lists every active answer, including any whose parent matches no question.
            return LoadedConversation(messages, answers.filter { it.status == ResponseStatus.RESPONSE_STATUS_ACTIVE })
        }
    }
}
