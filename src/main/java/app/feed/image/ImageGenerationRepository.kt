package app.feed.image

import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker
import app.image.core.Image
import app.image.model.FeedGroup
import app.image.model.FeedGroupId
import app.image.model.ImageFeedItem
import app.image.model.ImageGenerationError
import app.image.model.ImageGenerationFailure
import app.image.model.JobId
import app.image.model.Prompt
import app.image.model.RequestId
import app.image.model.SocketConnectionState
import app.image.request.ImageRequests
import app.imagine.socket.ConnectionState
import app.imagine.socket.ImagineSocketManager
import app.jobs.JobTimeoutTracker
import app.response.ImageResponse
import app.response.TypedResponse
import app.retry.Backoff
import flows.collectIn
import java.io.File
import java.util.Base64
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.LogLevel
import logging.LogRegistry

/**
 * The generated feed: one group per prompt, one item per job of the group's requests. A prompt goes
 * out over the shared socket; the socket's answers (progress, then images) come back through
 * [ImageGenerationCollector] and fill the group's items. Images are saved as files in [imageDir].
 */
class ImageGenerationRepository(
    private val socket: ImagineSocketManager,
    val analytics: GrokAnalyticsTracker,
    private val imageDir: File,
    dispatcher: CoroutineContext,
    private val loadMoreTimeout: Duration = 3.seconds,
) {
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
    val requestTracker = RequestTracker()
    val jobTimeoutTracker = JobTimeoutTracker(scope, ::removeTimedOutJob)
    val feedGroups = MutableStateFlow<List<FeedGroup>>(emptyList())
    val publicFeedState = MutableStateFlow<SocketConnectionState>(SocketConnectionState.Disconnected)
    val errors = MutableSharedFlow<ImageGenerationFailure>(extraBufferCapacity = 16)

    init {
        socket.state.map { it.indication() }.collectIn(scope, ImageGenerationCollector(this, 0))
        socket.updates.onEach(::noteAnswered).collectIn(scope, ImageGenerationCollector(this, 3))
    }

    /** Sends [text] as a new prompt (editing [image], a URL or data URI): a new group at the end of the feed, filled as its images come. */
    suspend fun sendPrompt(text: String, image: String? = null): Result<FeedGroupId> {
        val requestId = UUID.randomUUID().toString()
        analytics.track(AnalyticsEvent.IMAGE_FEED_TEXT_SENT, "prompt" to text, "request_id" to requestId)
        val feedGroupId = FeedGroupId(requestId)
        feedGroups.update { it + FeedGroup(feedGroupId, Prompt(text), emptyList()) }
        return request(ImageRequests.prompt(text, requestId, image), requestId, feedGroupId).map { feedGroupId }.onFailure {
            feedGroups.update { groups -> groups.filterNot { it.id == feedGroupId } }
        }
    }

    /**
     * More images of the last prompt: up to three tries, each waiting [loadMoreTimeout] for the first
     * answer, with a growing pause between them. Nothing is asked while a load runs or when the
     * prompt was refused, and the tries stop once the request is no longer the group's latest.
     */
    suspend fun loadMore(): Result<Unit> {
        val group = currentFeedGroup() ?: return Result.success(Unit)
        val prompt = group.prompt ?: return Result.success(Unit)
        if (prompt.isQueryRejected || requestTracker.isFetching.value) return Result.success(Unit)
        analytics.track(AnalyticsEvent.IMAGE_FEED_LOAD_MORE_IMAGES)
        val requestId = UUID.randomUUID().toString()
        requestTracker.isFetching.value = true
        try {
            val backoff = Backoff()
            val maxAttempts = 3
            var result: Result<Unit> = Result.failure(IllegalStateException("not tried"))
            for (attempt in 0 until maxAttempts) {
                debug("loadMore for requestId $requestId, feedGroupId ${group.id}. attempt: $attempt")
                if (attempt > 0 && !requestTracker.matchesRequest(RequestId(requestId), group.id)) {
                    return Result.failure(CancellationException("Image generation reconnection retry cancelled"))
                }
                result = request(ImageRequests.loadMore(prompt.text, requestId), requestId, group.id)
                if (result.isFailure) return result
                result = withTimeoutOrNull(loadMoreTimeout) { ImageGenerationFlowTask(scope, this@ImageGenerationRepository, requestId).run() }
                    ?.let { Result.success(Unit) }
                    ?: Result.failure(RuntimeException("Time out after $loadMoreTimeout"))
                if (result.isSuccess || attempt == maxAttempts - 1) break
                delay(backoff.nextDelay())
            }
            return result
        } finally {
            requestTracker.isFetching.value = false
        }
    }

    /** Asks again for the last prompt's images, in its own group; [text] replaces its prompt. */
    suspend fun refresh(text: String? = null) {
        val group = currentFeedGroup() ?: return
        val prompt = group.prompt ?: return
        val requestId = UUID.randomUUID().toString()
        val asked = Prompt(text ?: prompt.text)
        updateFeedGroup(group.copy(prompt = asked, items = emptyList()))
        request(ImageRequests.prompt(asked.text, requestId), requestId, group.id)
    }

    /** Stops the last prompt: its jobs are forgotten and what they had not made is dropped. */
    suspend fun cancel() {
        val group = currentFeedGroup() ?: return
        val requestIds = requestTracker.feedGroupsByRequestId.filterValues { it == group.id }.keys
        requestIds.forEach { requestTracker.feedGroupsByRequestId.remove(it) }
        requestTracker.requestsByFeedGroup.remove(group.id)
        requestTracker.isGenerating.value = false
        jobTimeoutTracker.jobsByJobId.values.forEach { it.cancel() }
        jobTimeoutTracker.jobsByJobId.clear()
        updateFeedGroup(group.copy(items = group.items.filter { it.image != null }))
        requestIds.forEach { socket.send(ImageRequests.cancel(it.value)) }
    }

    /** Empties the feed and tells the server so. */
    suspend fun reset(): Result<Unit> {
        feedGroups.value = emptyList()
        requestTracker.feedGroupsByRequestId.clear()
        requestTracker.requestsByFeedGroup.clear()
        requestTracker.trackedRequestIds.value = emptySet()
        requestTracker.isGenerating.value = false
        jobTimeoutTracker.jobsByJobId.values.forEach { it.cancel() }
        jobTimeoutTracker.jobsByJobId.clear()
        analytics.track(AnalyticsEvent.IMAGE_FEED_RESET)
        return socket.send(ImageRequests.reset())
    }

    /** The group of the latest prompt. */
    fun currentFeedGroup(): FeedGroup? {
        val id = requestTracker.currentFeedGroupId
        return feedGroups.value.lastOrNull { it.id == id } ?: feedGroups.value.lastOrNull { it.prompt != null }
    }

    fun updateFeedGroup(group: FeedGroup) {
        feedGroups.update { groups -> groups.map { if (it.id == group.id) group else it } }
    }

    /** The feed shows the user's own prompts once there are any. */
    fun shouldSkipPublicFeed(): Boolean = feedGroups.value.any { it.prompt != null }

    /** Updates the item of [jobId] in its group with [update], or adds the one [create] makes. */
    fun updateGeneratedImage(
        create: () -> ImageFeedItem,
        feedGroupId: FeedGroupId,
        update: (ImageFeedItem) -> ImageFeedItem,
        jobId: JobId,
    ) {
        feedGroups.update { groups ->
            groups.map { group ->
                if (group.id != feedGroupId) return@map group
                val index = group.items.indexOfFirst { it.jobId == jobId }
                val items = if (index >= 0) group.items.toMutableList().also { it[index] = update(it[index]) } else group.items + create()
                group.copy(items = items)
            }
        }
    }

    /** Saves the image of a job and shows it in its item. */
    suspend fun applyImageResponse(response: ImageResponse) {
        val feedGroupId = requestTracker.feedGroupsByRequestId[response.requestId] ?: return
        val requestTime = requestTracker.requestTimestamps.remove(response.requestId)
        if (requestTime != null) {
            analytics.track(AnalyticsEvent.IMAGE_FEED_TTFT, "duration" to requestTime.elapsedNow().toDouble(DurationUnit.MILLISECONDS))
        }
        val file = withContext(Dispatchers.IO) {
            imageDir.mkdirs()
            File(imageDir, "image_${response.requestId}_${response.jobId.value}_${response.order}.png").also {
                it.writeBytes(Base64.getDecoder().decode(response.blob))
            }
        }
        val image = Image(response.imageId.value, response.url, file.path)
        updateGeneratedImage(
            { ImageFeedItem(image = image, progress = 1f, prompt = "", jobId = response.jobId) },
            feedGroupId,
            { it.copy(image = image, progress = 1f) },
            response.jobId,
        )
    }

    private suspend fun request(message: kotlinx.serialization.json.JsonObject, requestId: String, feedGroupId: FeedGroupId): Result<Unit> {
        requestTracker.forTrackingRequest(RequestId(requestId), feedGroupId)
        requestTracker.requestTimestamps[RequestId(requestId)] = requestTracker.timeSource.markNow()
        return socket.send(message).onFailure {
            requestTracker.feedGroupsByRequestId.remove(RequestId(requestId))
            requestTracker.isGenerating.value = false
            errors.tryEmit(ImageGenerationFailure(ImageGenerationError.IMAGE_GENERATION_FAILED))
        }
    }

    /** A job that went quiet for too long: its item leaves the feed and the user hears of it. */
    private fun removeTimedOutJob(feedGroupId: FeedGroupId, jobId: JobId) {
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Warn }
            .forEach { it.warn(TAG, null, "Job $jobId of $feedGroupId timed out") }
        feedGroups.update { groups ->
            groups.map { if (it.id == feedGroupId) it.copy(items = it.items.filterNot { item -> item.jobId == jobId }) else it }
        }
        if (feedGroupId == requestTracker.currentFeedGroupId) requestTracker.isGenerating.value = false
        errors.tryEmit(ImageGenerationFailure(ImageGenerationError.IMAGE_GENERATION_FAILED))
    }

    private fun noteAnswered(response: TypedResponse) {
        val requestId = when (response) {
            is app.response.JsonResponse -> response.requestId.value
            is ImageResponse -> response.requestId.value
            is app.response.ErrorResponse -> response.requestId?.value
        } ?: return
        requestTracker.trackedRequestIds.update { it + requestId }
        if (response is app.response.ErrorResponse) {
            requestTracker.requestTimestamps.remove(RequestId(requestId))
            if (requestTracker.feedGroupsByRequestId[RequestId(requestId)] == requestTracker.currentFeedGroupId) {
                requestTracker.isGenerating.value = false
            }
        }
    }

    private fun debug(message: String) =
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }.forEach { it.debug(TAG, message, null) }

    private fun ConnectionState.indication(): SocketConnectionState = when (this) {
        ConnectionState.Idle -> SocketConnectionState.Connected
        ConnectionState.Connecting -> SocketConnectionState.Connecting
        ConnectionState.Disconnected -> SocketConnectionState.Disconnected
    }

    private companion object {
        const val TAG = "ImageGenerationRepository"
    }
}
