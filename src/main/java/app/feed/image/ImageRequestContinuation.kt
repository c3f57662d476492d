/*
 * Handles one image response. It first resolves an optional URI for it on the analytics
 * dispatcher, then looks up the feed group that owns its request. Only if a group is found does it
 * log time to first image once per request and push the image into that group. The request
 * tracker's tracking set is shared between responses and is updated without locks.
 */
package app.feed.image

import android.net.Uri
import app.feed.item.FeedImage
import app.feedback.AnalyticsEvent
import app.feedback.AnalyticsTracker
import app.fling.GroupImageUpdate
import app.image.model.FeedGroupId2
import app.image.model.RequestId
import app.permission.SwitchingLambda
import app.response.ImageResponse
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

suspend fun ImageGenerationRepository2.ImageRequestContinuation(request: ImageResponse) {
    // Suspends until the URI is produced, even for responses whose request later turns out to have
    // no group.
    val uri: Uri? = withContext(analytics.dispatcher, NonComposeDestination(request, analytics, null))
    val requestKey: String = request.requestId
    val group: FeedGroupId2? = requestTracker.groupsByRequestId[RequestId(requestKey)]
    val groupId: String? = group?.id

    if (groupId != null) {
        val tracked: MutableStateFlow<Set<RequestId>> = requestTracker.trackingState
        // Time to first image is logged only once per request
        if (!tracked.value.contains(RequestId(requestKey))) {
            var value: Set<RequestId>
            // Lock-free add: the loop re-reads the set and retries until compareAndSet succeeds,
            // so an add made at the same time by another response is not overwritten.
            do {
                value = tracked.value
            } while (!tracked.compareAndSet(value, value + RequestId(requestKey)))

            val create = requestTracker.jobsByJobId[RequestId(requestKey)]

            // The duration is the time elapsed on the entry stored for this request's id, in
            // milliseconds, and is null when no entry exists.
            AnalyticsTracker.track(
                analyticsLogger = analyticsLogger,
                eventType = AnalyticsEvent.IMAGE_FEED_TTFT,
                durationMs = null,
                duration = create?.elapsedNow()?.toDouble(DurationUnit.MILLISECONDS),
                defaultFlags = 10
            )
        }

        // For example, request "r1", job "j2" and order 3 give "image_r1_j2_3".
        val imageKey = "image_" + request.requestId + "_" + request.jobId + "_" + request.order
        val path = if (uri != null) uri.toString() else null
        val image = FeedImage(null, request.url, imageKey, path, 9)
        val store = promptStore
        // Keeps the first model name seen for a URL, so later responses with the same URL don't
        // replace it.
        store.modelsByImageUrl.putIfAbsent(request.url, request.modelName)
        val onImage = SwitchingLambda(21, image)
        val requestId = request.requestId
        val jobId = request.jobId
        val imageId = request.imageId
        val update = GroupImageUpdate(
            this,
            jobId,
            requestId,
            imageId,
            image,
            1
        )
        updateImageInGroup(update, groupId, onImage, jobId)
    }
}
