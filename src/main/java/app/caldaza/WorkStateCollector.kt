/*
 * Routes values from many unrelated flows through one FlowCollector class, where the constructor's
 * kind number picks a branch in emit and target and collector are cast to whatever that branch
 * needs. Some branches transform each value and pass it on to target as a downstream collector;
 * others update shared state such as Ref holders, MutableState, node flags or a keyed job
 * registry. Kind 3 implements a first-match search by storing the match and aborting, and kind 4
 * keeps a running reduction. Kind 18 goes through handleWorkInfos, while kind 5 and any kind above
 * 21 go through emitDelayed. Callers must pair each kind with target and collector of the matching
 * types, or the first emit throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.caldaza

import G3.e_2
import G3.a
import Te.I_2
import Z6.J_2
import Z6.M0_2
import Z6.S0_2
import Z6.U_2
import Z6.x0
import Z6.x_2
import app.imagefeed2.d0_2
import a4.f_2
import a7.b_2
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.work.WorkInfo
import app.adaptive.AdaptiveLayout
import app.feed.ContentEmpty
import app.feed.ContentInitial
import app.feed.ContentLoaded
import app.feed.ContentLoading
import app.feed.ContentState
import app.feed.ContentUiMapper
import app.feed.EmptyUiState
import app.feed.InitialUiState
import app.feed.LoadedUiState
import app.feed.LoadingUiState
import app.gallery.FlaggedItem
import app.grouping.GroupKey
import app.history.HistoryEmpty
import app.history.HistoryEmptyUiState
import app.history.HistoryHeader
import app.history.HistoryLoaded
import app.history.HistoryLoading
import app.history.HistoryLoadingUiState
import app.history.HistoryState
import app.history.HistoryUiMapper
import app.history.HistoryUiState
import app.layout.HingeInfo
import app.layout.LayoutMode
import logging.LogLevel
import logging.LogException
import logging.LogRegistry
import app.image.model.MediaPostData
import app.permission.SwitchingLambda
import app.requests.RequestSink
import app.room.RoomSpeaker
import app.scroll.animateScrollBy
import app.sync.JobKey
import app.sync.KeyedJobLauncher
import app.sync.KeyedJobRegistry
import app.sync.RunningJob
import app.ui.StableList
import app.util2.FunctionHolder
import app.util2.ScrollTracker
import caldaza.VideoGenerationWorkObserver
import app.caldaza.work.VideoProgressUpdate
import app.voice.Speaker
import app.voice.VoiceSession
import app.window.FoldRegion
import app.window.WindowFrame
import coil3.request.ImageRequest
import text.selection.g0_2
import io.livekit.android.room.track.LocalAudioTrack
import app.fling.e2_2
import app.fling.f5_2
import app.fling.g4_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import livekit.LivekitModels.AudioTrackFeature
import z2.F_2
import z2.d_2

/** Flow collector shared by several flows; [kind] selects which one it serves. */
class WorkStateCollector(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val collector: Any?,
) : FlowCollector<Any?> {

    /** Collector for `first { predicate }`: stores the first match in [result] and aborts the flow. */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(3, predicate, result)

    /**
     * Reached from emit for kind 5 and for any kind not listed there; inside, kind 5 handles a
     * subscription count and every other kind runs the scroll branch.
     */
    suspend fun emitDelayed(value: Int) {
        when (kind) {
            5 -> {
                // Sends START once, on the first positive subscription count.
                if (value > 0) {
                    // The BooleanRef is shared across emissions, so once it is set, later positive
                    // counts do nothing; zero or negative counts are ignored.
                    val started = target as Ref.BooleanRef
                    if (!started.element) {
                        started.element = true
                        (collector as FlowCollector<Any?>).emit(SharingCommand.START)
                    }
                }
            }
            else -> {
                // Scrolls forward to 75% of the given size if the position is still below it.
                val threshold = (value * 0.75f).toInt()
                val scrollTracker = target as ScrollTracker
                // Nothing happens when the position has already reached the threshold, so this
                // branch only scrolls forward.
                if (threshold > scrollTracker.position.intValue) {
                    val position = scrollTracker.position
                    // Example: threshold 750 and position 300 give a delta of 450, scrolled over
                    // 600 ms; the delta is taken before the scroll runs, so the value stored
                    // afterwards is the requested distance.
                    val delta = threshold - position.intValue
                    animateScrollBy(
                        scrollTracker,
                        threshold - position.intValue,
                        tween(durationMillis = 600, easing = F_2.c),
                    )
                    (collector as MutableIntState).intValue = delta
                }
            }
        }
    }

    /**
     * Handles kind 18; target is only used as the tag shown in the log line, and each WorkInfo is
     * turned into an update keyed by the part of its tag after the prefix.
     */
    suspend fun handleWorkInfos(workInfos: List<WorkInfo>) {
        // Debug sinks are chosen once per batch, before the loop, and reused for the summary line.
        val debugSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        val received = "Received ${workInfos.size} work info(s) for tag ${target as String?}"
        for (sink in debugSinks) {
            sink.debug("VideoGenerationWorkObserver", received, null)
        }
        val videoGenerationWorkObserver = collector as VideoGenerationWorkObserver

        for (workInfo in workInfos) {
            // Only the first tag with the prefix counts, in the iteration order of the tag set.
            val tag = workInfo.tags.firstOrNull { it.startsWith("video_gen_") }
            val removePrefix = tag?.removePrefix("video_gen_")
            // A WorkInfo without such a tag is logged as an error and skipped, with no state
            // update for it.
            if (removePrefix == null) {
                val str2 = "Could not extract image URL from work tags: " + workInfo.tags
                val error = LogException(LogRegistry.format("VideoGenerationWorkObserver", str2), null)
                val errorSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Error }
                for (sink in errorSinks) {
                    sink.error("VideoGenerationWorkObserver", error, str2)
                }
            } else {
                val stateSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
                val state = workInfo.state
                val handling = "Handling work state $state for $removePrefix"
                for (sink in stateSinks) {
                    sink.debug("VideoGenerationWorkObserver", handling, null)
                }
                // Each branch below reports through this observer's callbacks, keyed by the
                // stripped tag.
                val updateState = videoGenerationWorkObserver.updateState
                when (state) {
                    WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> {
                        // Both waiting and running work report progress; a missing or non-Float
                        // "progress" entry becomes 0.0f.
                        val progress = workInfo.progress.keyValueMap["progress"] as? Float ?: 0.0f
                        updateState.invoke(removePrefix, VideoProgressUpdate(progress))
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        // Decoding uses a nullable serializer, so a JSON null decodes to null like
                        // a missing key; a decoding failure propagates out of emit.
                        val outputJson = workInfo.outputData.getString("output_state")
                        val mediaPostData = if (outputJson != null) {
                            Json.decodeFromString(MediaPostData.serializer().nullable, outputJson)
                        } else {
                            null
                        }
                        // A decoded post produces SwitchingLambda(24, data), while a missing one
                        // is logged and reported as FunctionHolder(23).
                        if (mediaPostData != null) {
                            updateState.invoke(removePrefix, SwitchingLambda(24, mediaPostData))
                        } else {
                            val missing = "Work succeeded but output state is missing for $removePrefix"
                            val error = LogException(LogRegistry.format("VideoGenerationWorkObserver", missing), null)
                            val errorSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Error }
                            for (sink in errorSinks) {
                                sink.error("VideoGenerationWorkObserver", error, missing)
                            }
                            updateState.invoke(removePrefix, FunctionHolder(23))
                        }
                    }
                    // Both terminal failure states pass the whole WorkInfo on to updateWorkState.
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                        videoGenerationWorkObserver.updateWorkState(removePrefix, workInfo)
                    }
                    else -> {
                        val warnSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Warn }
                        val unexpected = "Unexpected work state $state for $removePrefix"
                        for (sink in warnSinks) {
                            sink.warn("VideoGenerationWorkObserver", null, unexpected)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch casts value, target and collector to its own types, so a mismatched pairing
     * fails here at run time.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Each value is handed to the ReferenceDispatcher together with the RequestSink held
            // in collector.
            0 -> {
                (target as ReferenceDispatcher).dispatch(collector as RequestSink, value as ConcurrentRequestCounter)
            }
            1 -> {
                // Each boolean is paired with the same fixed collector object before being passed
                // on.
                val enabled = value as Boolean
                (target as FlowCollector<Any?>).emit(Pair(enabled, collector as I_2))
            }
            2 -> {
                // The emitted value is ignored; each emission only triggers a pair of the track
                // and track.b() read at that moment.
                val track = collector as Te.L_2
                (target as FlowCollector<Any?>).emit(Pair(track, track.b()))
            }
            3 -> {
                // The match is stored before the throw, and the exception carries this collector,
                // so the enclosing operator can tell its own abort from others.
                if ((target as suspend (Any?) -> Boolean).invoke(value)) {
                    (collector as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                // Running reduction: the first value seeds the accumulator.
                val accumulator = target as Ref.ObjectRef<Any?>
                // The NULL sentinel, not null, marks an empty accumulator, so a genuine null first
                // element is kept as the seed; e.g. 1, 2, 3 with addition give 1, 3, 6.
                val current = accumulator.element
                accumulator.element = if (current !== NULL) {
                    (collector as suspend (Any?, Any?) -> Any?).invoke(current, value)
                } else {
                    value
                }
            }
            // Kind 5 takes a count and so goes through emitDelayed, like the default branch.
            5 -> emitDelayed((value as Number).toInt())
            6 -> {
                val processorState = value as Pair<*, *>
                val track = collector as LocalAudioTrack
                // A fresh LinkedHashSet is built per emission, so the set sent downstream holds
                // features in insertion order.
                val features = LinkedHashSet<AudioTrackFeature>()
                val options = track.options
                if (options.echoCancellation) {
                    features.add(AudioTrackFeature.TF_ECHO_CANCELLATION)
                }
                if (options.noiseSuppression) {
                    features.add(AudioTrackFeature.TF_NOISE_SUPPRESSION)
                }
                if (options.autoGainControl) {
                    features.add(AudioTrackFeature.TF_AUTO_GAIN_CONTROL)
                }
                // No capture post-processor is supported here, so its name is always null.
                if (processorState.first != null) {
                    throw ClassCastException()
                }
                val processorName: String? = null
                if (!(processorState.second as Boolean) && processorName == "krisp_noise_cancellation") {
                    features.add(AudioTrackFeature.TF_ENHANCED_NOISE_CANCELLATION)
                }
                (target as FlowCollector<Any?>).emit(features)
            }
            // Every emission replaces the whole AdaptiveLayout in the MutableState, so only the
            // latest window mode and fold region are kept.
            7 -> {
                val pair = value as Pair<*, *>
                val mode = pair.first as LayoutMode
                val region = pair.second as FoldRegion
                // This local kind shadows the class field for the rest of the branch.
                val kind = region.kind
                val bounds = region.bounds
                val left = bounds.left.toFloat()
                val top = bounds.top.toFloat()
                val right = bounds.right.toFloat()
                val bottom = bounds.bottom.toFloat()
                val separating = region.separating
                // Integer fold bounds become floats in left, top, right, bottom order, with the
                // third flag fixed to false.
                val hinge = HingeInfo(kind, separating, false, left, top, right, bottom)
                (target as MutableState<Any?>).value = AdaptiveLayout(collector as WindowFrame, mode, hinge)
            }
            8 -> {
                x0.b(target as x0, collector as J_2, value as x_2)
            }
            // The verbose log runs only when the "Paging" tag is loggable at level 2, which is
            // Log.VERBOSE.
            9 -> {
                val event = value as U_2
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    val message = "Collected $event"
                    Log.v("Paging", message, null)
                }
                val presenter = target as b_2
                // withContext suspends emit until the block finishes on the presenter's context,
                // so events are handled one at a time.
                withContext(presenter.a, S0_2(event, presenter, collector as M0_2, null))
            }
            10 -> {
                val event = value as U_2
                val downstream = target as FlowCollector<Any?>
                // The event is mapped with the function held in collector, and the result is
                // passed on unchanged.
                val mapped = event.a(collector as suspend (Any?) -> Any?)
                downstream.emit(mapped)
            }
            11 -> {
                val session = collector as VoiceSession
                // Only the first speaker in each list counts; an empty list or a null first entry
                // emits nothing and leaves the UI state unchanged.
                val speaker = (value as List<*>).firstOrNull() as RoomSpeaker?
                val downstream = target as FlowCollector<Any?>
                if (speaker != null) {
                    val activeSpeaker = if (VoiceSession.isUserSpeaking(session, speaker)) Speaker.User else Speaker.Agent
                    // The UI state is updated before the speaker is passed on, so it already shows
                    // the new active speaker when downstream runs.
                    session.uiState.update { it.copy(activeSpeaker = activeSpeaker) }
                    downstream.emit(speaker)
                }
            }
            12 -> {
                // Items pass through unchanged only when their flag equals the Boolean held in
                // collector; others are dropped.
                if ((value as FlaggedItem).flagged == collector as Boolean?) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            13 -> {
                // Only the loaded state carries data; the other three states map to fixed UI
                // objects.
                val state = value as ContentState
                val uiState: Any = when (state) {
                    is ContentInitial -> InitialUiState
                    is ContentLoading -> LoadingUiState
                    is ContentEmpty -> EmptyUiState
                    is ContentLoaded -> {
                        val items = StableList(state.items.map { ContentUiMapper.toUiItem(state, it) })
                        val hasPageToken = state.pageToken != null
                        val selected = state.selectedItem
                        val selectedUiItem = if (selected != null) ContentUiMapper.toUiItem(state, selected) else null
                        // The selection is shown only if one exists and the state asks for it,
                        // e.g. a null selection with showSelected true gives false.
                        val showSelected = selected != null && state.showSelected
                        LoadedUiState(items, hasPageToken, selectedUiItem, showSelected, null)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                (target as FlowCollector<Any?>).emit(uiState)
            }
            14 -> {
                // The new value arrives packed in one Long, and the current value is read from
                // target through d() in the same form.
                val packed = (value as e_2).a
                val animatable = target as d_2
                // 9205357640488583168 is the packed "unspecified" value (NaN, NaN); the low 32 bits hold the second coordinate.
                if (((animatable.d() as e_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as e_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((packed and 0xffffffffL).toInt())
                ) {
                    (collector as CoroutineScope).launch(block = g0_2(animatable, packed, null))
                } else {
                    // Values are applied at once when either side is unspecified or the low-half
                    // coordinate is unchanged, so a change only in the high half never animates.
                    animatable.f(e_2(packed))
                }
            }
            15 -> {
                val state = value as HistoryState
                val mapper = collector as HistoryUiMapper
                val uiState: Any = when (state) {
                    is HistoryLoading -> HistoryLoadingUiState
                    is HistoryEmpty -> HistoryEmptyUiState
                    is HistoryLoaded -> {
                        // groupBy keeps groups in order of first appearance, so headers follow the
                        // order of the entries.
                        val groups = state.entries.groupBy { GroupKey(it.group.id) }
                        val rows = ArrayList<Any?>()
                        for ((key, group) in groups) {
                            // Title and date come from each group's first entry, with empty
                            // strings when the title or formatted date is missing.
                            val title = group.first().title ?: ""
                            val timestamp = group.first().timestamp
                            val date = if (timestamp != null) mapper.dateFormatter.format(timestamp) else null
                            val header = listOf(HistoryHeader(key.value, title, date ?: ""))
                            val items = ArrayList<Any?>()
                            rows.addAll(items + header)
                        }
                        HistoryUiState(StableList(rows), null)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                (target as FlowCollector<Any?>).emit(uiState)
            }
            16 -> {
                // Tracks active focus interactions.
                val interaction = value as Interaction
                // The list holds Focus instances, and each Unfocus removes the Focus it points to,
                // so the node counts as focused while any Focus remains.
                val focuses = target as ArrayList<Any?>
                if (interaction is FocusInteraction.Focus) {
                    focuses.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focuses.remove(interaction.focus)
                }
                val isFocused = !focuses.isEmpty()
                val node = collector as e2_2
                // The node flag is written, and j1 called, only when the focus state actually
                // changes.
                if (isFocused != node.Q0) {
                    node.Q0 = isFocused
                    node.j1()
                }
            }
            17 -> {
                // Counts presses still in progress.
                val interaction = value as Interaction
                val pressCount = target as Ref.IntRef
                // Release and Cancel both end a press; e.g. Press, Press, Release leaves a count
                // of 1, which still counts as pressed.
                if (interaction is PressInteraction.Press) {
                    pressCount.element++
                } else if (interaction is PressInteraction.Release) {
                    pressCount.element--
                } else if (interaction is PressInteraction.Cancel) {
                    pressCount.element--
                }
                val isPressed = pressCount.element > 0
                val node = collector as f5_2
                // f_2.o runs only on a change between pressed and not pressed.
                if (node.M0 != isPressed) {
                    node.M0 = isPressed
                    f_2.o(node)
                }
            }
            18 -> handleWorkInfos(value as List<WorkInfo>)
            19 -> {
                val request = value as d0_2?
                if (request !is d0_2) {
                    throw NoWhenBranchMatchedException()
                }
                p4.L_2.h(request.a, target as g4_2, collector as Context)
            }
            20 -> {
                // Starts a job for each new key and cancels jobs whose key is gone.
                val keys = value as List<JobKey>
                val registry = target as KeyedJobRegistry
                val newKeys = ArrayList<JobKey>(keys.size)
                for (key in keys) {
                    if (!registry.jobs.value.containsKey(key)) {
                        newKeys.add(key)
                    }
                }
                // UNDISPATCHED starts each launcher at once in the caller's thread, before the
                // next step runs.
                for (key in newKeys) {
                    (collector as CoroutineScope).launch(
                        start = CoroutineStart.UNDISPATCHED,
                        block = KeyedJobLauncher(registry, key, null),
                    )
                }
                // Removed keys are read from the registry after the launches; an entry that is not
                // a RunningJob is dropped without a cancel.
                val removedKeys = registry.jobs.value.keys.filter { !keys.contains(it) }
                for (key in removedKeys) {
                    val running = registry.jobs.value[key] as? RunningJob
                    running?.job?.cancel(null)
                }
                registry.jobs.update { it - removedKeys.toSet() }
            }
            21 -> {
                // A value that is not already an ImageRequest, such as a URL, becomes the data of
                // a new request built with the Context in collector.
                var request = value as? ImageRequest
                if (request == null) {
                    request = ImageRequest.Builder(collector as Context).data(value).build()
                }
                (target as FlowCollector<Any?>).emit(request)
            }
            else -> emitDelayed((value as Number).toInt())
        }
    }
}
