/*
 * Runs one of many unrelated one-argument behaviours, chosen by the integer mode, and casts the
 * stored target and callback to the types that mode needs. The modes cover modifier chaining,
 * popup placement, network and stream cleanup, drawing with a borrowed draw context, focus search,
 * paging load states, task-result bridging and zoom gestures. Any mode above 21 treats its
 * argument as an IOException and marks a disk edit failed. If the mode and the stored objects do
 * not match, the first call throws ClassCastException.
 */
package app.viewcallbacks

import G3.f
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.Modifier

import G3.e_2
import G3.a

import app.animation.AnimationStep
import app.cache.DiskStore
import app.cache.EditHandle
import app.channels.EventChannel
import app.channels.EventSink
import app.content.ContentTransform
import app.drawing.CanvasScope
import app.drawing.LayerHandle
import app.effects.EffectScope
import app.effects.StateHolder
import app.events.CallbackEvent
import app.feed.LoadStateTracker
import app.focus.ViewIdMatcher
import app.frames.FrameCallbackAdapter
import app.frames.FrameClock
import app.futures.ResultCompleter
import app.gestures.TransformReceiver
import app.gestures.ZoomGestureEvent
import app.gestures.ZoomGestureHandler
import app.gestures.ZoomStateLink
import app.input.DispatchState
import app.input.PointerChange
import app.input.TouchInteropFilter
import app.input.changeOffset
import app.interop.DispatchStateHolder
import app.layout.AutofillSession
import app.lifecycle.CloseableGroup
import app.logging.LogConfig
import app.logging.LogLevel
import app.logging.TreeLogger
import app.math.clamp
import app.media.ui.applyTransform
import app.network.CallbackRegistration
import app.network.NetworkObserver
import app.paging.LoadKind
import app.paging.LoadStateSet
import app.paging.LoadStatus
import app.paging.PagingSnapshot
import app.pointer.PointerOffset
import app.popup.PopupDisposable
import app.popup.PopupHost
import app.popup.PopupPlacement
import app.rtc.RtcSession
import app.rtc.StatsRequest
import app.streams.StreamInfo
import app.streams.StreamRegistry
import app.tasks.DeferredTask
import app.tasks.FailedState
import app.tasks.PendingState
import app.tasks.TaskCore
import app.tasks.TaskHandle
import app.tasks.TaskJob
import app.tasks.Tasks
import app.views.findViewExcluding
import app.work.PendingFuture
import app.work.StopException
import app.work.StoppableWorker
import app.zoom.StateBinding

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import livekit.org.webrtc.RTCStatsCollectorCallback
import livekit.org.webrtc.RtpReceiver

import me.saket.telephoto.zoomable.RealZoomableState

import sg.g_2
import sg.h0_2
import sg.s0_2
import sg.y0_2
import sg.z0_2

class ComposeCallbackDispatcher(private val mode: Int, private val target: Any?, private val callback: Any?) : (Any?) -> Any?{
	/**
	 * Fixes mode 18, so the function is called with the node's position and each pointer offset.
	 */
	constructor(function: Function2<*, *, *>, node: z0_2) : this(18, function, node)

	override fun invoke(p1: Any?): Any? =
		when(mode){
			0 -> {
				// The incoming modifier comes first in the chain and the callback modifier is
				// appended after it.
				val modifier = (p1 as Modifier).then(callback as Modifier)
				(target as AutofillSession).updateModifier(modifier)
				Unit
			}

			1 -> {
				val scope = p1 as EffectScope
				val positioner = target as PopupHost
				// The placement is set before updatePosition so that the new position uses it. A
				// fresh PopupDisposable is returned as the effect's result.
				positioner.setPositionProvider(callback as PopupPlacement)
				positioner.updatePosition()
				PopupDisposable()
			}

			2 -> {
				// The job is cancelled before the event is offered to the channel, and the result
				// of offer is ignored.
				val event = p1 as CallbackEvent
				(target as TaskJob).cancel(null)
				(callback as EventChannel as EventSink).offer(event)
				Unit
			}

			3 -> {
				val networkCallback = p1 as ConnectivityManager.NetworkCallback
				val observer = target as NetworkObserver
				// The registration is added to the closeable group and also returned to the
				// caller.
				val registration = CallbackRegistration(networkCallback, observer)
				(callback as CloseableGroup).add(registration)
				registration
			}

			4 -> {
				val source = p1 as CanvasScope
				val density = source.drawContext().density()
				val layoutDirection = source.drawContext().layoutDirection()
				val canvas = source.drawContext().canvas()
				val size = source.drawContext().size()
				val layer = source.drawContext().layer as LayerHandle
				val block = callback as (Any?) -> Any?
				val scope = target as CanvasScope
				// These five values are saved before anything changes so the finally block can put
				// them back even if block throws.
				val previousDensity = scope.drawContext().density()
				val previousLayoutDirection = scope.drawContext().layoutDirection()
				val previousCanvas = scope.drawContext().canvas()
				val previousSize = scope.drawContext().size()
				val previousLayer = scope.drawContext().layer as LayerHandle
				// draw into the target scope with the source's context, then put the target's own context back
				val context = scope.drawContext()
				context.updateDensity(density)
				context.updateLayoutDirection(layoutDirection)
				context.updateCanvas(canvas)
				context.updateSize(size)
				context.layer = layer
				// save and restore bracket the block, so any transform or clip it applies does not
				// stay on the borrowed canvas.
				canvas.save()
				try{
					block(scope)
				}finally{
					canvas.restore()
					val restored = scope.drawContext()
					restored.updateDensity(previousDensity)
					restored.updateLayoutDirection(previousLayoutDirection)
					restored.updateCanvas(previousCanvas)
					restored.updateSize(previousSize)
					restored.layer = previousLayer
				}
				Unit
			}

			5 -> {
				val statsCallback = p1 as RTCStatsCollectorCallback
				val receiver = callback as RtpReceiver
				val session = target as RtcSession
				Tasks.runBlockingTask(StatsRequest(session, statsCallback, receiver, null))
				Unit
			}

			6 -> {
				val room = target as io.livekit.android.room.a_2
				// room.g is cleared only while it still equals this job, so a different job stored
				// there later is left in place.
				if(room.g == callback as TaskJob?){
					room.g = null
				}
				Unit
			}

			7 -> {
				val e = p1 as Throwable?
				(target as TaskHandle).dispose()
				(callback as Ref.ObjectRef<Any?>).element = e
				Unit
			}

			8 -> {
				val registry = target as StreamRegistry
				val streamId = (callback as StreamInfo).streamId()
				val openStreams = registry.openStreams
				// Lookup, close and remove all happen under the map's lock, so other code locking
				// the same map cannot see a half-closed entry.
				synchronized(openStreams){
					val descriptor = registry.openStreams[streamId]
					// A missing descriptor is only logged, so closing the same stream twice only
					// produces a debug line the second time.
					if(descriptor == null){
						// Logging happens only when DEBUG is at or above the configured minimum
						// level and at least one tree exists.
						if(LogLevel.DEBUG.compareTo(LogConfig.minLevel) >= 0 && TreeLogger.treeCount() > 0){
							TreeLogger.debug(null, "Attempted to close stream $streamId, but no descriptor was found.")
						}
					}else{
						descriptor.channel.close(null)
						// openFor is in milliseconds: opened at 1000 and closed at 4500 gives
						// 3500ms.
						val openFor = SystemClock.elapsedRealtime() - descriptor.openedAt
						if(LogLevel.DEBUG.compareTo(LogConfig.minLevel) >= 0 && TreeLogger.treeCount() > 0){
							TreeLogger.debug(null, "Closed stream $streamId, (open for ${openFor}ms")
						}
						registry.openStreams.remove(streamId)
					}
				}
				Unit
			}

			9 -> {
				val event = p1 as MotionEvent
				val actionMasked = event.actionMasked
				val filter = callback as TouchInteropFilter
				// Only ACTION_DOWN sets the dispatch state, from the filter's Boolean result. For
				// later events the result is ignored, so the state holds until the next down.
				if(actionMasked == MotionEvent.ACTION_DOWN){
					val state = if(filter.onTouchEvent.invoke(event) as Boolean) DispatchState.Dispatching else DispatchState.NotDispatching
					(target as DispatchStateHolder).state = state
				}else{
					filter.onTouchEvent.invoke(event)
				}
				Unit
			}

			10 -> {
				val snapshot = p1 as PagingSnapshot?
				val states = snapshot?.sourceStates ?: LoadStateSet.DEFAULT
				val mediatorStates = snapshot?.mediatorStates
				val loadType = target as LoadKind
				val loading = LoadStatus.IN_PROGRESS
				// Each branch puts IN_PROGRESS into one of three slots. The trailing number has
				// the bits set for the two slots passed as null: 6 is 110, 5 is 101 and 3 is 011.
				val updated = when(loadType.ordinal){
					0 -> LoadStateSet.copyOf(states, loading, null, null, 6)
					1 -> LoadStateSet.copyOf(states, null, loading, null, 5)
					2 -> LoadStateSet.copyOf(states, null, null, loading, 3)
					else -> throw NoWhenBranchMatchedException()
				}
				LoadStateTracker.merge(callback as LoadStateTracker, snapshot, updated, mediatorStates)
			}

			11 -> {
				((target as FrameClock).choreographer as Choreographer).removeFrameCallback(callback as FrameCallbackAdapter)
				Unit
			}

			12 -> {
				// walks up from the view until the next-focus-forward view is found or the root is reached
				var current = p1 as View
				val nextFocusForwardId = current.nextFocusForwardId
				val matcher = ViewIdMatcher(nextFocusForwardId, 2)
				var skipped: View? = null
				var found: View? = null
				while(true){
					// skipped holds the child that was just climbed out of and is passed to the
					// search along with the matcher.
					val candidate = findViewExcluding(current, matcher, skipped)
					// Climbing stops when a view is found, when current is the target group, or
					// when the parent is not a View. In the last two cases found stays null.
					if(candidate == null && current !== target as ViewGroup){
						val parent = current.parent
						if(parent != null && parent is View){
							skipped = current
							current = parent
							continue
						}
					}else{
						found = candidate
					}
					break
				}
				// The result is true only when the view found is the callback view itself, by
				// identity.
				found === callback as View
			}

			13 -> {
				val error = p1 as Throwable?
				val completer = target as ResultCompleter
				// A CancellationException cancels the completer, and any other error fails it with
				// that error.
				if(error != null){
					if(error is CancellationException){
						completer.cancel()
					}else{
						completer.fail(error)
					}
				}else{
					// With no error, the deferred must already be done. A pending state throws, a
					// failed state rethrows its cause, and otherwise the unboxed value completes
					// the completer.
					val deferred = callback as DeferredTask
					val state = TaskCore.stateUpdater.get(deferred)
					if(state is PendingState){
						throw IllegalStateException("This job has not completed yet")
					}
					if(state is FailedState){
						throw state.cause
					}
					completer.succeed(Tasks.unboxState(state))
				}
				Unit
			}

			14 -> {
				val animation = p1 as AnimationStep
				val valueState = animation.valueState
				val current = (valueState.value as e_2).a
				val previous = callback as Ref.LongRef
				val delta = e_2.f(current, previous.element)
				applyTransform(target as TransformReceiver, 0.0f, delta, 0L, 13)
				// previous is overwritten only after the transform is applied, so the next step's
				// delta is measured from this step's value.
				previous.element = (valueState.value as e_2).a
				Unit
			}

			15 -> StateBinding(target as s0_2, callback as StateHolder)

			16 -> {
				val zoomable = target as s0_2
				val state = zoomable.a as RealZoomableState
				val other = callback as RealZoomableState
				state.r.value = ZoomStateLink(other)
				h0_2(zoomable, 0)
			}

			17 -> {
				val zoomable = target as s0_2
				zoomable.d.value = callback as ContentTransform
				h0_2(zoomable, 1)
			}

			18 -> {
				val offset = p1 as PointerOffset
				val position = (callback as z0_2).L0.i
				(target as Function2<Any?, Any?, Any?>).invoke(position, offset)
				Unit
			}

			19 -> {
				val centroid = p1 as PointerOffset
				val node = target as z0_2
				val scope = node.T0()
				val gesture = callback as g_2
				Tasks.launchTask(scope, null, null, y0_2(gesture, node, centroid, null), 3)
				Unit
			}

			20 -> {
				val drag = p1 as PointerChange
				val origin = callback as PointerChange
				// The low 32 bits of the offset are read as a Float, multiplied by 0.004,
				// increased by 1 and clamped to [0.1, 2]. For example, 100 gives 1.4, 300 gives
				// 2.2 clamped to 2.0, and -300 gives -0.2 clamped to 0.1.
				val zoom = clamp(Float.fromBits((changeOffset(drag, false) and 0xffffffffL).toInt()) * 0.004f + 1.0f, 0.1f, 2.0f)
				val position = origin.position
				val event = ZoomGestureEvent(zoom, position)
				(target as ZoomGestureHandler).invoke(event)
				// The change is consumed only after the handler has run.
				drag.consume()
				Unit
			}

			21 -> {
				val t = p1 as Throwable?
				if(t is StopException){
					val reason = t.reason
					(target as StoppableWorker).stop(reason)
				}
				(callback as PendingFuture).cancel(false)
				Unit
			}

			else -> {
				val exception = p1 as IOException
				val store = target as DiskStore
				val handle = callback as EditHandle
				// The edit is marked failed while holding the store's own lock.
				synchronized(store){ handle.markFailed() }
				Unit
			}
		}
}
