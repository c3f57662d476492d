/*
 * Holds the state for image generation requests: which feed group each request belongs to, the
 * latest request for each group, the pending request, and flags for generating and fetching.
 */
package app.feed.image

import app.image.model.FeedGroupId
import app.image.model.RequestId
import logging.LogLevel
import logging.LogRegistry
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class RequestTracker {
    var currentFeedGroupId: FeedGroupId? = null
    var pendingRequestId: RequestId? = null
    var pendingFeedGroupId: FeedGroupId? = null
    var pendingGenerationCompleted: Boolean = false
    val feedGroupsByRequestId = ConcurrentHashMap<RequestId, FeedGroupId>()
    val isGenerating = MutableStateFlow(false)
    val requestsByFeedGroup = ConcurrentHashMap<FeedGroupId, RequestId>()
    val trackedRequestIds = MutableStateFlow<Set<String>>(emptySet())
    val timeSource = TimeSource.Monotonic
    val requestTimestamps = ConcurrentHashMap<RequestId, TimeSource.Monotonic.ValueTimeMark>()
    val isFetching = MutableStateFlow(false)
    /**
     * Reports busy while a generation or a fetch is under way, and false only when both flags are
     * false.
     */
    val isBusy: Flow<Boolean> = combine(isGenerating, isFetching) { generating, fetching -> generating || fetching }

    // True when the given request is the latest one issued for the feed group.
    fun matchesRequest(requestId: RequestId, feedGroupId: FeedGroupId): Boolean {
        return requestsByFeedGroup[feedGroupId] == requestId
    }

    /**
     * Records a request for a feed group, makes that group current and sets the generating flag.
     */
    fun forTrackingRequest(requestId: RequestId, feedGroupId: FeedGroupId) {
        val debugLoggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        val trackingMessage = "Tracking request: ${requestId.value} -> $feedGroupId"
        for (logger in debugLoggers) {
            logger.debug("ImageGenerationRepository", trackingMessage, null)
        }
        isGenerating.value = true
        currentFeedGroupId = feedGroupId
        if (requestId == pendingRequestId) {
            pendingFeedGroupId = feedGroupId
        }
        // The first feed group recorded for a request ID is kept, so re-tracking the ID with
        // another group leaves this map unchanged while requestsByFeedGroup still points the new
        // group at the request.
        feedGroupsByRequestId.computeIfAbsent(requestId) { feedGroupId }
        requestsByFeedGroup[feedGroupId] = requestId
        val mappingLoggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        val mappingsMessage = "Current request mappings: ${feedGroupsByRequestId.size} entries"
        for (logger in mappingLoggers) {
            logger.debug("ImageGenerationRepository", mappingsMessage, null)
        }
    }

    companion object
}
