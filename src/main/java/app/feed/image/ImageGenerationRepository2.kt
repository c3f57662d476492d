/*
 * Keeps an ordered list of image feed groups and publishes it, merged with video and upload state,
 * as one state flow. Prompts and feed fetches go out through the image API; on success a group
 * keyed by the request id is appended, or replaces the last group if the ids match. Loading more
 * either asks the remote feed for more or sends a load-more request for the last group, waiting a
 * few seconds per attempt and backing off between retries. Collectors started in init route
 * tracker events and feed source events back into this repository. requestTracker holds the shared
 * request bookkeeping that fetchFeed, loadMore2 and reset read and clear.
 */
package app.feed.image

import app.callbacks.RepositoryCallback
import app.coroutines.launchSafely
import app.feed.remote.RemoteSource
import app.feed.seed.SeedConfig
import app.feed.source.FeedSource
import app.feed.source.FeedSourceMapper
import app.feed.source.VisibilityTransform
import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker
import flows.collectIn
import app.image.api.ImageApi
import app.image.model.FeedGroup
import app.image.model.FeedGroupId
import app.image.model.FeedRequest
import app.image.model.GenerationVisibility
import app.image.model.ImageFeedItem
import app.image.model.ImageId2
import app.image.model.RequestId
import app.image.request.ImageRequests
import app.imagefeed.MediaCache
import app.lambdas.ConstantValue
import logging.LogRegistry
import logging.LogLevel
import logging.LogException
import app.response.Source
import app.retry.Backoff
import app.tasks.TaskRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

class ImageGenerationRepository2(
    seedConfig: SeedConfig,
    private val remoteSource: RemoteSource,
    private val imageApi: ImageApi,
    private val feedConfig: ImageFeedConfig,
    private val analyticsLogger: GrokAnalyticsTracker,
    private val promptStore: MediaCache,
    dispatcher: CoroutineContext,
    feedSource: FeedSource,
    dependencies: ImagineSocketListener
) : ComposeNavigatorState {

    /**
     * Source list for state. Its order matters because upsertFeedGroup and getLastFeedGroup only
     * look at the last element.
     */
    private val feedGroupsState = MutableStateFlow<List<FeedGroup>>(emptyList())
    /**
     * Shared in dependencies.scope, not this class's scope, and active only while subscribed. The
     * initial value is the empty list, since feedGroupsState was just created.
     */
    override val state: StateFlow<List<FeedGroup>> = combine(
        feedGroupsState,
        dependencies.videoRepository.videoStates,
        dependencies.uploads.state,
        FeedStateCombiner(dependencies, null)
    )
        .let { combined ->
            combined.stateIn(
                dependencies.scope,
                SharingStarted.WhileSubscribed(),
                feedGroupsState.value
            )
        }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the other collectors started
     * in init.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Starts Hidden; this class exposes it only read-only through getVisibilityState.
     */
    private val generationVisibility = MutableStateFlow<GenerationVisibility>(
        GenerationVisibility.Hidden
    )
    private val visibilityState = generationVisibility.asStateFlow()
    /**
     * Created with no replay, so a collector of getEvents only sees values emitted after it
     * subscribes.
     */
    private val eventFlow = MutableSharedFlow<Unit>()
    private val events = eventFlow.asSharedFlow()

    private val requestTracker = ImageGenerationRepository()
    /**
     * The runner gets a concurrent job map and its own supervisor scope on the same dispatcher,
     * separate from scope.
     */
    private val taskRunner = TaskRunner().also {
        it.action = RepositoryCallback(5, this)
        it.jobs = ConcurrentHashMap()
        it.scope = CoroutineScope(SupervisorJob() + dispatcher)
    }
    private val seed = seedConfig.seed
    /**
     * Null when there is no seed, the seed has no source id, or promptStore has no entry for it.
     * The value is passed into every feed and load-more request.
     */
    private val seedValue = seed?.source?.id?.let { promptStore.prompts[it] }

    /**
     * Runs after all field initializers, so scope, requestTracker and seedValue already exist when
     * the collectors start.
     */
    init {
        scope.launchSafely(block = PublicFeedCollectionTask(this, null))
        scope.launchSafely(block = CollectUpdatesContinuation(this, null))
        val homeFeedCollector = ImageGenerationCollector(this, 1)
        requestTracker.requestEvents.collectIn(scope, homeFeedCollector)
        val visibilityTransform = VisibilityTransform(
            null,
            ConstantValue(2, GenerationVisibility.Hidden),
            FeedSourceMapper(feedSource, 0)
        )
        // transformLatest cancels the transform still running for an older feed source event as
        // soon as a newer one arrives.
        feedSource.stream.events
            .transformLatest(visibilityTransform)
            .collectIn(scope, ImageGenerationCollector(this, 0))
    }

    /**
     * Only the last group is checked. For example, [A, B] plus B' gives [A, B'], but [A, B] plus
     * A' gives [A, B, A'], so ids can repeat.
     */
    fun upsertFeedGroup(newGroup: FeedGroup) {
        feedGroupsState.update {
            if (it.lastOrNull()?.id == newGroup.id) {
                it.dropLast(1) + newGroup
            } else {
                it + newGroup
            }
        }
    }

    /**
     * Returns null both for an empty list and when the last group is the preset group, so callers
     * treat the preset as having no last group.
     */
    fun getLastFeedGroup(): FeedGroup? {
        val lastGroup = feedGroupsState.value.lastOrNull()
        return if (lastGroup?.id == "PRESET_FEED_GROUP") null else lastGroup
    }

    /**
     * Items are matched by wrapping each item's prompt in ImageId2. Groups missing from the map,
     * or mapped to an empty list, are returned unchanged.
     */
    override fun removeImagesFromGroups(groupedItems: LinkedHashMap<FeedGroupId, List<ImageId2>>) {
        if (groupedItems.isEmpty()) return
        feedGroupsState.update { currentList ->
            currentList.map { feedGroup ->
                val itemsToRemove = groupedItems[FeedGroupId(feedGroup.id)] ?: return@map feedGroup
                if (itemsToRemove.isEmpty()) {
                    return@map feedGroup
                }
                val removeIdentities = itemsToRemove.toSet()
                val filteredItems = feedGroup.items.filter { item ->
                    val identity = ImageId2(item.prompt)
                    identity !in removeIdentities
                }
                feedGroup.copy(items = filteredItems)
            }
        }
    }

    /**
     * True as soon as any group carries a non-null request; loadMore2 uses this to choose between
     * the remote feed and its own retry path.
     */
    fun hasErrorGroups(): Boolean {
        return feedGroupsState.value.any { it.request != null }
    }

    suspend fun fetchFeed(
        prompt: String,
        source: Source,
        scrolled: Boolean,
        requestId: String
    ): Result<FeedGroupId> {
        // Only a SCROLL source counts as the initial load.
        val isInitial = source == Source.SCROLL
        val fetchRequest = ImageRequests.feed(
            source,
            prompt,
            isInitial,
            scrolled,
            requestId,
            seedValue
        )
        // The mapping is created before sending, so it stays even when the send fails.
        requestTracker.requestMappings.computeIfAbsent(RequestId(requestId)) {
            requestTracker.createMapping(it)
        }
        // A second initial load is logged as an error but not refused; activeRequestId is simply
        // overwritten.
        if (isInitial) {
            if (requestTracker.activeRequestId != null) {
                val message = LogRegistry.format("ImageGenerationRepository", "Initial feed shouldn't be loaded more than once")
                val error = LogException(message, null)
                // Only writers whose threshold is Error or lower receive the message.
                LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Error }.forEach {
                    it.error("ImageGenerationRepository", error, "Initial feed shouldn't be loaded more than once")
                }
            }
            requestTracker.activeRequestId = requestId
        }
        // The group and tracking are added only on success. A failed send is returned unchanged
        // and leaves feedGroupsState untouched.
        return imageApi.send(fetchRequest).map {
            val newGroup = FeedGroup(requestId, FeedRequest(6, prompt, false), emptyList())
            upsertFeedGroup(newGroup)
            requestTracker.trackRequest(requestId, requestId)
            FeedGroupId(requestId)
        }
    }

    /**
     * Each call launches another UpdateRequestContinuation on scope with plain launch, unlike the
     * launchSafely tasks in init.
     */
    override fun startJobs() {
        scope.launch(block = UpdateRequestContinuation(this, null))
    }

    override fun getVisibilityState(): StateFlow<GenerationVisibility> {
        return visibilityState
    }

    /**
     * If no group has id requestId, the list is unchanged and action is not called. Because
     * MutableStateFlow.update retries its lambda when the value changes concurrently, function or
     * action may run more than once.
     */
    fun updateImageInGroup(action: () -> ImageFeedItem, requestId: String, function: (ImageFeedItem) -> ImageFeedItem, prompt: String) {
        feedGroupsState.update { groups ->
            val groupIndex = groups.indexOfFirst { it.id == requestId }
            if (groupIndex >= 0) {
                val targetGroup = groups[groupIndex]
                val imageIndex = targetGroup.items.indexOfFirst { it.prompt == prompt }
                val updatedItems = if (imageIndex >= 0) {
                    val mutableItems = targetGroup.items.toMutableList()
                    mutableItems[imageIndex] = function(mutableItems[imageIndex])
                    mutableItems.toList()
                } else {
                    targetGroup.items + action.invoke()
                }
                val mutableGroups = groups.toMutableList()
                mutableGroups[groupIndex] = targetGroup.copy(items = updatedItems)
                return@update mutableGroups.toList()
            }
            groups
        }
    }

    /**
     * Every prompt gets a fresh UUID as its request id. Source.TEXT means fetchFeed never treats
     * it as the initial load.
     */
    override suspend fun sendPrompt(
        text: String,
        scrolled: Boolean
    ): Result<FeedGroupId> {
        val requestId = UUID.randomUUID().toString()
        analyticsLogger.track(
            AnalyticsEvent.IMAGE_FEED_TEXT_SENT,
            "prompt" to text,
            "request_id" to requestId
        )
        return fetchFeed(text, Source.TEXT, scrolled, requestId)
    }

    override fun getEvents(): SharedFlow<Unit> {
        return events
    }

    /**
     * When no group has a request, paging is left entirely to the remote feed. Otherwise the last
     * group's query is reloaded with up to three sends.
     */
    override suspend fun loadMore2(): Result<Unit> {
        if (!hasErrorGroups()) {
            analyticsLogger.track(AnalyticsEvent.IMAGE_FEED_LOAD_MORE_IMAGES)
            remoteSource.feed.loadMore()
            return Result.success(Unit)
        }
        val lastGroup = getLastFeedGroup() ?: return Result.success(Unit)
        // With a seed set and nothing pending in the tracker, there is nothing to load.
        if (seed != null && !requestTracker.hasPending) {
            return Result.success(Unit)
        }
        val request = lastGroup.request
        if (request != null && request.isReady) {
            return Result.success(Unit)
        }
        // While a load is in flight, a second call only sets refreshing to true and then returns
        // success.
        val alreadyLoading = requestTracker.loading.value
        if (alreadyLoading) {
            requestTracker.refreshing.value = true
        }
        if (alreadyLoading) {
            return Result.success(Unit)
        }
        analyticsLogger.track(AnalyticsEvent.IMAGE_FEED_LOAD_MORE_IMAGES)
        requestTracker.refreshing.value = false
        val requestId = UUID.randomUUID().toString()
        val calledSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        val feedGroupId = lastGroup.id
        val calledMessage = "loadMore() called with: feedGroupId = ${FeedGroupId(feedGroupId)}. requestId: $requestId."
        calledSinks.forEach { it.debug("ImageGenerationRepository", calledMessage, null) }
        // The load is tracked before the first send; the hasRequest check below returns a
        // cancellation failure once the tracker no longer holds this pair.
        requestTracker.trackRequest(requestId, feedGroupId)
        val loadRequest = ImageRequests.loadMore(request?.query, requestId, seedValue)
        val backoff = Backoff()
        // The loop runs attempts 0 and 1, and the code after it sends attempt 2, so there are at
        // most three sends with two backoff delays.
        val maxAttempts = 3
        var attempt = 0
        // Each attempt waits a limited time for the result and backs off before retrying.
        while (attempt < maxAttempts - 1) {
            val attemptSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
            val attemptMessage = "loadMore for requestId $requestId, feedGroupId ${FeedGroupId(feedGroupId)}. attempt: $attempt"
            attemptSinks.forEach { it.debug("ImageGenerationRepository", attemptMessage, null) }
            if (!requestTracker.hasRequest(requestId, feedGroupId)) {
                return Result.failure(CancellationException("Image generation reconnection retry cancelled"))
            }
            val sent = imageApi.send(loadRequest)
            // A failed send is returned at once without retrying; only timeouts and failed results
            // are retried.
            if (sent.isFailure) {
                return sent
            }
            val timeout = 3.seconds
            // withTimeoutOrNull yields null after 3 seconds, which is turned into a failure, so a
            // timeout is retried like any other failed result.
            val result = withTimeoutOrNull(timeout, AwaitFeedResult(null, this, requestId))
                ?: Result.failure(RuntimeException("Time out after $timeout"))
            if (result.isSuccess) {
                return result
            }
            delay(backoff.nextDelay())
            attempt++
        }
        // Last attempt: no backoff after it, the outcome is returned as is.
        val lastSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        val lastMessage = "loadMore for requestId $requestId, feedGroupId ${FeedGroupId(feedGroupId)}. attempt: ${maxAttempts - 1}"
        lastSinks.forEach { it.debug("ImageGenerationRepository", lastMessage, null) }
        if (!requestTracker.hasRequest(requestId, feedGroupId)) {
            return Result.failure(CancellationException("Image generation reconnection retry cancelled"))
        }
        val sent = imageApi.send(loadRequest)
        if (sent.isFailure) {
            return sent
        }
        val timeout = 3.seconds
        return withTimeoutOrNull(timeout, AwaitFeedResult(null, this, requestId))
            ?: Result.failure(RuntimeException("Time out after $timeout"))
    }

    /**
     * Local groups are cleared first, then the remote feed and the tracker's flags and caches. The
     * reset request is sent last, so local state stays cleared even if that send fails.
     */
    override suspend fun reset(): Result<Unit> {
        feedGroupsState.update { emptyList() }
        remoteSource.feed.reset()
        requestTracker.loading.value = false
        requestTracker.refreshing.value = false
        requestTracker.generationsState = null
        requestTracker.trackedFeedGroupId.update { emptySet() }
        requestTracker.requestCache.clear()
        requestTracker.jobsByJobId.clear()
        analyticsLogger.track(AnalyticsEvent.IMAGE_FEED_RESET)
        val resetRequest = ImageRequests.reset()
        return imageApi.send(resetRequest)
    }
}
