package app.dorvotra

import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import grok_api.GetConversationRequest
import grok_api.Response
import grpc.executeGrpcCall
import kotlin.coroutines.CoroutineContext
import network.GrokGrpcService
import result.CallFailure
import result.CallResult
import result.CallSuccess

/** A shared conversation as the viewer loads it. */
class DorvoTra(val id: String, val entries: List<Response>)

/** The viewer's calls to the app's server; [ioContext] is where they run. */
class DorvoTraDataSource(
    val clients: GrokGrpcService,
    val callHandler: AuthInitialisationUseCase,
    val analytics: GrokAnalyticsTracker,
    val ioContext: CoroutineContext,
) {
    /** The conversation shared under [shareLinkId], with its messages. */
    suspend fun getDorvoTra(shareLinkId: String): CallResult<DorvoTra> {
        val result = executeGrpcCall(clients.chatClient(), callHandler, analytics, "get_shared_conversation") {
            GetConversation().execute(GetConversationRequest(conversation_id = shareLinkId))
        }
        return when (result) {
            is CallFailure -> result
            is CallSuccess -> CallSuccess(DorvoTra(result.value.conversation?.conversation_id ?: shareLinkId, result.value.responses))
        }
    }
}
