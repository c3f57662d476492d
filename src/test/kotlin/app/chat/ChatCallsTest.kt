/*
 * Calls the chat gRPC methods directly through the app's service client, against the server, auth
 * and analytics of the base test class. Streaming calls are opened with executeIn, which yields a
 * request channel and a response channel. Unary calls go through executeGrpcCall and come back as
 * CallSuccess or CallFailure. Most tests sign in first, because a call made without a session
 * token fails with UNAUTHENTICATED and the server records no request. The tests cover a streamed
 * answer and a follow-up, stopping a stream, sharing and cloning, a not-found failure, and the
 * wrapping of one streamed chunk.
 */
package app.chat

import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import grok_api.AddResponseRequest
import grok_api.AddResponseResponse
import grok_api.ChatClient
import grok_api.CloneConversationRequest
import grok_api.CreateConversationAndRespondRequest
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.GetConversationRequest
import grok_api.GetConversationResponse
import grok_api.ResponseStatus
import grok_api.ShareConversationRequest
import grok_api.StopResponseRequest
import grpc.executeGrpcCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CallFailure
import result.CallSuccess
import server.StandInServerTest

// The chat repository (the send path's calls) is not in the build yet: these are the calls it
// makes, through the app's service and executeGrpcCall.
@RunWith(RobolectricTestRunner::class)
class ChatCallsTest : StandInServerTest() {
    /**
     * A getter, so each use asks the service for its chat client.
     */
    private val chat: ChatClient get() = service.chatClient()

    /**
     * Opens the streaming call in this scope and sends one request. It closes the request side so
     * that no more requests follow, then collects chunks until the server ends the stream.
     */
    private suspend fun CoroutineScope.ask(message: String): List<CreateConversationAndRespondResponseChunk> {
        val (requests, chunks) = chat.CreateConversationAndRespond().executeIn(this)
        requests.send(CreateConversationAndRespondRequest(message = message, model_name = "model-1"))
        requests.close()
        return chunks.consumeAsFlow().toList()
    }

    /**
     * executeGrpcCall returns CallSuccess or CallFailure, which the tests cast to the result they
     * expect.
     */
    private suspend fun conversation(id: String) =
        executeGrpcCall(chat, auth, analytics, "get_conversation") { GetConversation().execute(GetConversationRequest(conversation_id = id)) }

    @Test
    fun aQuestionIsAnsweredTokenByTokenThenWithTheFinalResponse() = runBlocking {
        signIn("ann@mail.example")
        val chunks = ask("Why is the sky blue?")

        val conversationId = chunks.first().conversation!!.conversation_id
        val tokens = chunks.mapNotNull { it.response?.token }
        // More than three tokens shows that the answer arrived in parts.
        assertTrue(tokens.size > 3)
        val final = chunks.last().response!!.model_response!!
        // The tokens, joined in order, equal the final message, and every chunk carries that one
        // response id.
        assertEquals(tokens.joinToString(""), final.message)
        assertTrue(final.message.contains("Why is the sky blue"))
        assertEquals(ResponseStatus.RESPONSE_STATUS_COMPLETED, final.status)
        assertEquals(setOf(final.response_id), chunks.map { it.response!!.response_id }.toSet())

        // The conversation is kept: the question and the answer are listed back, and a follow-up joins them.
        val (requests, more) = chat.AddResponse().executeIn(this)
        // The follow-up is parented on the final response id of the first answer.
        requests.send(AddResponseRequest(conversation_id = conversationId, message = "And at night?", parent_response_id = final.response_id))
        requests.close()
        val followUp = more.consumeAsFlow().toList().last().model_response!!
        val listed = (conversation(conversationId) as CallSuccess<GetConversationResponse>).value
        // The listing holds the question and answer turns in order, follow-up included.
        assertEquals(listOf("Why is the sky blue?", final.message, "And at night?", followUp.message), listed.responses.map { it.message })
        assertEquals(CreateConversationAndRespondRequest(message = "Why is the sky blue?", model_name = "model-1"), server.received.first())
    }

    @Test
    fun stopEndsTheStream() = runBlocking {
        signIn("ann@mail.example")
        val (requests, chunks) = chat.CreateConversationAndRespond().executeIn(this)
        requests.send(CreateConversationAndRespondRequest(message = "Tell me a long story about seven dragons and a castle"))
        requests.close()
        // Waits for the first chunk to learn the response id, then stops that response while the
        // stream is still open.
        val responseId = chunks.receive().response!!.response_id
        executeGrpcCall(chat, auth, analytics, "stop_response") { StopResponse().execute(StopResponseRequest(response_id = responseId)) }

        val rest = chunks.consumeAsFlow().toList()
        val final = rest.last().response!!
        // A soft stop ends the stream early: fewer than ten chunks, and the message lacks the
        // word-count ending that a complete answer has.
        assertTrue(final.is_soft_stop)
        assertTrue(rest.size < 10)
        assertTrue(!final.model_response!!.message.endsWith("words."))
    }

    @Test
    fun aSharedConversationIsClonedWithItsResponses() = runBlocking {
        signIn("ann@mail.example")
        val conversationId = ask("Name three rivers").first().conversation!!.conversation_id
        val share = executeGrpcCall(chat, auth, analytics, "share_conversation") { ShareConversation().execute(ShareConversationRequest(conversation_id = conversationId, share_mode = "public")) }
        val shareId = (share as CallSuccess).value.share_link_id
        assertTrue(shareId.isNotEmpty())

        // The clone is made as a second user; it gets a new conversation id and holds two
        // messages, the question and its answer.
        signIn("bob@mail.example")
        val clone = executeGrpcCall(chat, auth, analytics, "clone_conversation") { CloneConversation().execute(CloneConversationRequest(shareId)) }
        val copyId = (clone as CallSuccess).value.conversation!!.conversation_id
        assertNotEquals(conversationId, copyId)
        val copied = (conversation(copyId) as CallSuccess).value.responses.map { it.message }
        assertEquals("Name three rivers", copied.first())
        assertEquals(2, copied.size)
    }

    @Test
    fun anUnknownConversationFailsWithNotFound() = runBlocking {
        signIn("ann@mail.example")
        val error = (conversation("no-such-conversation") as CallFailure).error
        // ReloadConversationCoroutine resets the chat on exactly this failure.
        assertTrue(error is GrpcException && error.grpcStatus == GrpcStatus.NOT_FOUND)
    }

    @Test
    fun aCallWithoutASessionTokenIsUnauthenticated() = runBlocking {
        // No signIn here, so the call carries no session token.
        val error = (conversation("any") as CallFailure).error
        assertEquals(GrpcStatus.UNAUTHENTICATED, (error as GrpcException).grpcStatus)
        assertEquals(emptyList<Any>(), server.received)
    }

    @Test
    fun aStreamedChunkIsWrappedForTheNewConversationFlow() = runBlocking {
        val chunk = AddResponseResponse(token = "Hi", response_id = "r1")
        // emitCreateConversationChunk wraps the AddResponseResponse in a
        // CreateConversationAndRespondResponseChunk inside CallSuccess, so the chunk matches the
        // element type of a new conversation's flow.
        val emitted = kotlinx.coroutines.flow.flow { emitCreateConversationChunk(chunk) }.toList()
        assertEquals(listOf(CallSuccess(CreateConversationAndRespondResponseChunk(chunk))), emitted)
    }
}
