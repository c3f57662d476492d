package app.grok.media

import auth.AuthInitialisationUseCase
import result.CallResult
import grok_api.MediaClient
import grpc.executeGrpcCall
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import network.GrokGrpcService
import resultmapping.unwrapResult
import app.feedback.GrokAnalyticsTracker

class MediaRepository2(private val grpcService: GrokGrpcService, private val analytics: GrokAnalyticsTracker, private val ioContext: CoroutineContext, private val tokenProvider: AuthInitialisationUseCase) {
    suspend fun awaitResult(postId: String): Any? {
        // The media post call runs on ioContext; its CallResult goes to unwrapResult after
        // returning to the caller's context.
        val result = withContext(ioContext) { MediaPostCall(this@MediaRepository2, postId)() }
        return unwrapResult(result)
    }

    /**
     * path names the request, as in "unlike_media_post"; block is passed on unchanged to
     * executeGrpcCall.
     */
    suspend fun runRequest(path: String, block: Function2<Any?, Any?, Any?>): CallResult<*> {
        return executeGrpcCall(
            grpcService.mediaClient.value as MediaClient,
            tokenProvider,
            analytics,
            path,
            block
        )
    }

    companion object {
    }
}
