package app.grok.media

import auth.AuthInitialisationUseCase
import result.CallResult
import grok_api.MediaClient
import grpc.executeGrpcCall
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import network.GrokGrpcService
import result.asUnit
import app.feedback.GrokAnalyticsTracker

class MediaRepository2(private val grpcService: GrokGrpcService, private val analytics: GrokAnalyticsTracker, private val ioContext: CoroutineContext, private val tokenProvider: AuthInitialisationUseCase) {
    suspend fun awaitResult(postId: String): CallResult<Unit> {
        // The like call runs on ioContext; its CallResult, without the response, is returned
        // in the caller's context.
        val result = withContext(ioContext) { MediaPostCall(this@MediaRepository2, postId)() }
        return result.asUnit()
    }

    val dispatcher: CoroutineContext get() = ioContext

    /**
     * operationName names the request, as in "unlike_media_post"; block is passed on unchanged to
     * executeGrpcCall.
     */
    suspend fun <T> runRequest(operationName: String, block: suspend MediaClient.() -> T): CallResult<T> {
        return executeGrpcCall(
            grpcService.mediaClient.value as MediaClient,
            tokenProvider,
            analytics,
            operationName,
            block
        )
    }

    companion object {
    }
}
