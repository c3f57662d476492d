/*
 * Keeps one result per video request id in a state flow, publishes a derived view of that map, and
 * sends generation errors through a shared flow. enqueueVideoGeneration drives each request: it
 * cancels earlier unique work under the same name, starts collecting WorkManager updates for the
 * request's tag, then builds and enqueues the worker. Each update reaches the observer, which
 * calls back into updateVideoGenerationState and emits into videoEvents. At construction, two
 * collectors start on the scope plus dispatcher.
 */
package caldaza

import ai.x.grok.image.work.VideoGenerationWorker
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import collectors.WorkInfoCollector
import destination.NonComposeDestination
import feed.FunctionHolder
import generation.GenerationParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.plus
import logging.LogLevel
import logging.LogRegistry
import app.image.model.GenerationError
import app.image.model.MediaPostData
import preferences.UserPreferences
import reactive.ReactionComponents
import state.StateTransform
import videostate.ChildPostResult
import videostate.ResultSupplier
import work.WorkManagerWrapper

class VideoGenerationRepository(
    coroutineScope: CoroutineScope,
    dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    destination: NonComposeDestination,
    functionHolder: FunctionHolder,
    val workManagerWrapper: WorkManagerWrapper,
    val userPreferences: UserPreferences,
) {
    val videoStates = MutableStateFlow<Map<String, ResultSupplier>>(emptyMap())
    /**
     * Derived view of videoStates kept alive in the given scope; every replacement of the map in
     * videoStates feeds it.
     */
    val videoGenerationStates = ReactionComponents.mapState(videoStates, coroutineScope, Rf.B0_2.c, StateTransform(7))
    /**
     * Created with no replay or buffer, so emit waits until every current subscriber takes the
     * error, and an error emitted with no subscribers is dropped.
     */
    val videoEvents = MutableSharedFlow<GenerationError>()

    /**
     * The observer shares this repository's scope but not its dispatcher, and writes back only
     * through these two function references.
     */
    val observer = VideoGenerationWorkObserver(
        workManager = workManagerWrapper,
        scope = coroutineScope,
        updateStateCallback = this::updateVideoGenerationState,
        emitter = videoEvents::emit,
    )

    /**
     * Each block builds a LifecycleObserver from this repository and a different integer, then
     * collects one event source with it until the scope ends.
     */
    init {
        (coroutineScope + dispatcher).also { scope ->
            val collector = LifecycleObserver(this, 0)
            ReactionComponents.launchCollect(destination.events, scope, collector)
        }
        (coroutineScope + dispatcher).also { scope ->
            val collector = LifecycleObserver(this, 1)
            ReactionComponents.launchCollect(functionHolder.events, scope, collector)
        }
    }

    fun updateVideoGenerationState(id: String, state: MediaPostData) {
        // Works on a copy and assigns a new map, because StateFlow only emits when the new value
        // is not equal to the old one, and mutating the current map in place would not change
        // that.
        val map = videoStates.value.toMutableMap()
        val previous = map[id]
        // A known id has its entry replaced and a new id adds one, so the map holds one entry per
        // id.
        map[id] = ChildPostResult(state)
        videoStates.value = map
    }

    fun enqueueVideoGeneration(
        id: String,
        url: String?,
        params: GenerationParams,
        revisedPrompt: String
    ) {
        // The same id always yields the same unique name, so a repeat request for an id takes the
        // slot of the earlier one.
        val requestId = VideoGenerationWorker.uniqueWorkName(id)

        // Cancel any existing work for this request ID before starting new work
        workManagerWrapper.cancelUniqueWork(requestId)

        // Start observing first, before enqueueing the worker
        val workTag = VideoGenerationWorker.workTag(id)
        // Only sinks whose minimum level is at or below Debug get the message.
        val observerSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        val observeMessage = "Starting to observe work with tag: $workTag"
        for (sink in observerSinks) {
            sink.debug("VideoGenerationWorkObserver", observeMessage, null)
        }
        // The query includes the terminal states SUCCEEDED, FAILED and CANCELLED, so the collector
        // also sees how the work ended, not only its progress.
        val query = WorkQuery.Builder.fromTags(listOf(workTag))
            .addStates(
                listOf(
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.RUNNING,
                    WorkInfo.State.SUCCEEDED,
                    WorkInfo.State.FAILED,
                    WorkInfo.State.CANCELLED,
                )
            )
            .build()
        val workInfos = observer.workManager.getWorkInfosFlow(query)
        // Each call launches its own collection in the observer's scope, which runs as long as
        // that scope does.
        ReactionComponents.launchCollect(workInfos, observer.scope, WorkInfoCollector(18, workTag, observer))

        // Preferences go into the request when it is built, so later changes to them do not reach
        // work that is already enqueued.
        val workRequest = VideoGenerationWorker.enqueueRequest(
            id,
            url,
            params,
            revisedPrompt,
            userPreferences
        )

        // The name is computed again from id and matches requestId, the name cancelled above.
        workManagerWrapper.enqueueUniqueWork(
            VideoGenerationWorker.uniqueWorkName(id),
            workRequest
        )
        val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        val message = "Video generation work enqueued for $id"
        for (sink in sinks) {
            sink.debug("VideoGenerationRepository", message, null)
        }
    }

    companion object {}
}
