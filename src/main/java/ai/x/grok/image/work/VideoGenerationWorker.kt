package ai.x.grok.image.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.image.model.GenerationErrorType
import app.image.model.MediaPostData
import app.video.VideoGenerationRequests.parseInputData
import app.worker.VideoRequestHandler
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import java.io.IOException
import kotlinx.serialization.json.Json
import logging.LogLevel
import logging.LogRegistry
import network.GrokGrpcService

/**
 * Makes the video of the image its input names (app.video.VideoGenerationRequests queues it): it
 * reports the server's steps as its "progress" (0 to 1) and, on success, hands on the video post as
 * JSON under "output_state". A failure carries the GenerationErrorType's name under "error_type"
 * and the server's message under "error_message".
 */
class VideoGenerationWorker(
    appContext: Context,
    params: WorkerParameters,
    private val requestHandler: VideoRequestHandler,
    private val grokGrpcService: GrokGrpcService,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val input = inputData.parseInputData()
            ?: return failure(GenerationErrorType.GENERATION_FAILED, "Missing input data")
        return try {
            val post = requestHandler.generate(grokGrpcService.mediaClient.value, input) { progress ->
                setProgress(workDataOf("progress" to progress))
            }
            Result.success(workDataOf("output_state" to Json.encodeToString(MediaPostData.serializer(), post)))
        } catch (e: GrpcException) {
            val type = when (e.grpcStatus) {
                GrpcStatus.RESOURCE_EXHAUSTED -> GenerationErrorType.RATE_LIMIT_EXCEEDED
                GrpcStatus.INVALID_ARGUMENT, GrpcStatus.PERMISSION_DENIED -> GenerationErrorType.QUERY_REJECTED
                else -> GenerationErrorType.GENERATION_FAILED
            }
            failure(type, e.grpcMessage)
        } catch (e: IOException) {
            failure(GenerationErrorType.GENERATION_FAILED, e.message)
        }
    }

    private fun failure(type: GenerationErrorType, message: String?): Result {
        val text = "Video generation failed ($type): $message"
        for (sink in LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Warn }) {
            sink.warn("VideoGenerationWorker", null, text)
        }
        return Result.failure(workDataOf("error_type" to type.name, "error_message" to message))
    }
}
