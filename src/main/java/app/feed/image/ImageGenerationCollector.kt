/*
 * Routes values from several flows into an ImageGenerationRepository, with the constructor's type
 * code choosing how each emitted value is read. Code 0 stores a socket connection state, 1
 * triggers a refresh, 2 offers a public FeedGroup, and any other code handles an image, JSON or
 * error response. Responses update the repository's feed groups, its RequestTracker and its
 * JobTimeoutTracker, and report analytics events. Each branch casts the value without checking, so
 * a value that does not match the type code throws ClassCastException.
 */
package app.feed.image

import app.feedback.AnalyticsEvent
import app.image.model.FeedGroup
import app.image.model.ImageGenerationError
import app.image.model.ImageGenerationFailure
import app.image.model.JobId
import app.image.model.Prompt
import app.image.model.SocketConnectionState as PublicFeedState
import app.image.model.imageGenerationErrorOf
import app.image.model.RequestId
import logging.LogLevel
import logging.LogException
import logging.LogRegistry
import app.progress.ImageProgressUpdate
import app.response.ErrorResponse
import app.response.ImageResponse
import app.response.JsonResponse
import app.response.TypedResponse as ImagineResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ImageGenerationCollector(
    val repository: ImageGenerationRepository,
    val type: Int
) : FlowCollector<Any?> {

    /**
     * Refreshes the repository only when the emitted flag is true; a false value does nothing.
     */
    suspend fun refreshIfNeeded(shouldRefresh: Boolean) {
        if (!shouldRefresh) {
            return
        }
        repository.refresh()
    }

    override suspend fun emit(value: Any?) {
        // The type code is fixed per instance, so one collector handles exactly one kind of value
        // for its whole life.
        when (type) {
            0 -> {
                val state = value as PublicFeedState
                repository.publicFeedState.value = state
            }
            1 -> refreshIfNeeded(value as Boolean)
            2 -> {
                val publicFeed = value as FeedGroup
                // When the repository says to skip the public feed, the emitted group is dropped.
                if (!repository.shouldSkipPublicFeed()) {
                    repository.feedGroups.update { groups ->
                        if (groups.size > 1) {
                            val message =
                                "Unexpected multiple feed groups existing when updating with public feed. Feed groups count: " + groups.size
                            val exception = LogException(LogRegistry.format("ImageGenerationRepository", message), null)
                            val errorLoggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Error }
                            for (logger in errorLoggers) {
                                logger.error("ImageGenerationRepository", exception, message)
                            }
                            groups
                        } else {
                            listOf(publicFeed)
                        }
                    }
                }
            }
            else -> {
                val response = value as ImagineResponse
                when (response) {
                    is ImageResponse -> {
                        val debugLoggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
                        val message = "updateWithImageResponse() called with: message = " + summarizeForLog(response)
                        for (logger in debugLoggers) {
                            logger.debug("ImageGenerationRepository", message, null)
                        }
                        // Applying the image response runs in a separate coroutine in the
                        // repository scope, so emit returns without waiting for it.
                        repository.scope.launch {
                            repository.applyImageResponse(response)
                        }
                    }
                    is JsonResponse -> {
                        val debugLoggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
                        val message = "updateWithJsonResponse() called with: message = $response"
                        for (logger in debugLoggers) {
                            logger.debug("ImageGenerationRepository", message, null)
                        }
                        val jobId = response.jobId
                        val isError = response.currentStatus == "error"
                        val analytics = repository.analytics
                        // An error status is only reported to analytics; it does not touch the
                        // feed groups, the timeout tracker or the generating flag.
                        if (isError) {
                            analytics.track(AnalyticsEvent.IMAGE_FEED_IMAGE_GENERATION_ERROR, mapOf("job_id" to jobId))
                        } else {
                            // Progress arrives as a percentage and is scaled to 0..1, so 45
                            // becomes 0.45; a missing progress counts as 0.
                            val progress = (response.progress?.toFloat() ?: 0f) / 100
                            val requestId = response.requestId
                            val tracker = repository.requestTracker
                            val feedGroupId = tracker.feedGroupsByRequestId[requestId]
                            // A request ID with no known feed group is ignored.
                            if (feedGroupId != null) {
                                val jobTracker = repository.jobTimeoutTracker
                                if (progress < 1f) {
                                    // Restart the timeout for a job that is still in progress.
                                    jobTracker.jobsByJobId.compute(jobId) { _, existingJob ->
                                        existingJob?.cancel()
                                        jobTracker.scope.launch {
                                            JobCleanupTask(jobTracker, jobId, feedGroupId).run()
                                        }
                                    }
                                    // A zero progress update only restarts the timeout and goes no
                                    // further, so the image and prompt stay untouched.
                                    if (progress <= 0f) {
                                        return
                                    }
                                } else {
                                    // At 1.0 or above, for example 100 scaled to 1.0, the job is
                                    // complete, so its timeout is cancelled and removed before the
                                    // generated-image event is tracked.
                                    val jobsByJobId = jobTracker.jobsByJobId
                                    jobsByJobId[jobId]?.cancel(null)
                                    jobsByJobId.remove(jobId)
                                    analytics.track(
                                        AnalyticsEvent.IMAGE_FEED_IMAGE_GENERATED,
                                        "job_id" to jobId,
                                        "request_id" to requestId,
                                        "image_id" to response.imageId,
                                        "prompt" to response.prompt,
                                        "model_name" to response.modelName
                                    )
                                }
                                val progressUpdate = ImageProgressUpdate(progress, response)
                                repository.updateGeneratedImage(
                                    GeneratedImageUpdate(progress, response, jobId),
                                    feedGroupId,
                                    progressUpdate,
                                    jobId
                                )
                                val prompt = response.prompt
                                // Puts the response prompt on the matching group only while its
                                // prompt is null or not yet altered, so the first update with
                                // progress sets it and later updates keep it.
                                repository.feedGroups.update { groups ->
                                    val index = groups.indexOfFirst { it.id == feedGroupId }
                                    if (index >= 0) {
                                        val group = groups[index]
                                        val currentPrompt = group.prompt
                                        if (currentPrompt == null || !currentPrompt.altered) {
                                            buildList {
                                                addAll(groups)
                                                set(index, group.copy(prompt = Prompt(text = prompt, altered = true)))
                                            }
                                        } else {
                                            groups
                                        }
                                    } else {
                                        groups
                                    }
                                }
                                // Any update that gets this far, including partial progress such
                                // as 0.45, clears the generating flag when it belongs to the
                                // current feed group.
                                if (feedGroupId == tracker.currentFeedGroupId) {
                                    tracker.isGenerating.value = false
                                }
                                // Marks the pending generation as completed so that code reading
                                // the tracker can act on the result for the pending group.
                                if (feedGroupId == tracker.pendingFeedGroupId) {
                                    tracker.pendingGenerationCompleted = true
                                }
                                return
                            }
                        }
                    }
                    is ErrorResponse -> {
                        val warnLoggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Warn }
                        val message = "Error response received: $response"
                        for (logger in warnLoggers) {
                            logger.warn("ImageGenerationRepository", null, message)
                        }
                        // The error code is mapped to an ImageGenerationError, and from it to one
                        // of three analytics events; any error other than a rejected query or a
                        // rate limit uses the generic event.
                        val error = imageGenerationErrorOf(response.errorCode)
                        val requestId = response.requestId
                        val event = when (error) {
                            ImageGenerationError.IMAGE_QUERY_REJECTED -> AnalyticsEvent.IMAGE_GENERATION_QUERY_REJECTED
                            ImageGenerationError.IMAGE_RATE_LIMITED -> AnalyticsEvent.IMAGE_GENERATION_RATE_LIMIT_EXCEEDED
                            else -> AnalyticsEvent.IMAGE_GENERATION_OTHER_ERROR
                        }
                        repository.analytics.track(event, "request_id" to requestId)
                        // Only a rejected query marks the current group's prompt; a group with a
                        // null prompt stays null but is still passed to updateFeedGroup.
                        if (error == ImageGenerationError.IMAGE_QUERY_REJECTED) {
                            val feedGroup = repository.currentFeedGroup()
                            if (feedGroup != null) {
                                val rejectedPrompt = feedGroup.prompt?.copy(isQueryRejected = true)
                                repository.updateFeedGroup(feedGroup.copy(prompt = rejectedPrompt))
                            }
                        }
                        // The failure is emitted last, after the analytics event and any prompt
                        // change, for every error response.
                        repository.errors.emit(ImageGenerationFailure(error))
                    }
                }
            }
        }
    }
}
