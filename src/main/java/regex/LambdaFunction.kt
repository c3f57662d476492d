/*
 * Packs many unrelated one-argument callbacks into a single function object. The integer given at
 * construction picks the branch that invoke runs, and the captured value is cast to whatever type
 * that branch needs, so a mismatched pair fails with a ClassCastException on the first call. The
 * branches cover regex group lookup, copying a file to a shared directory and returning a content
 * URI, drag handling for lists, pagers and a collapsing header, drawing, state-flow updates,
 * serialization descriptors, listener fan-out and collection string rendering. Both fields are
 * read-only, so any mutable state lives in the captured object or in the argument.
 */
package regex

import app.image.model.AgeVerificationUiState
import ageverification.MethodSelected
import app.feedback.AnalyticsEvent
import android.graphics.drawable.Drawable
import checks.Invariants
import com.x.android.fileprovider.XExternalFileProvider
import composables.TrackedLambda
import contextmenu.MenuDataNode
import cursor.CursorHandleState
import cursor.HandleMode
import descriptors.DescriptorBuilder
import descriptors.PrimitiveType
import dispatch.ListenerGroup
import drawing.ContentDrawSurface
import drawing.DrawSurface
import files.copyFile
import geometry.OffsetBox
import glow.GlowState
import graphics.NativeCanvas
import graphics.PackedColor
import handles.HandleAnchor
import handles.HandleInfo
import handles.HandlePositionLookup
import handles.HandleSemantics
import handles.HandleState
import collapsingheader.CollapsingHeaderState
import invalidation.Triggers
import layout.Invalidatable
import lazylist.ItemKeyProvider
import lazylist.ListMeasureResult
import lazylist.ListScrollState
import app.livedata.SwitchingMediatorLiveData
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationNavigator
import node.NodeDrawScope
import numbers.Rounding
import pager.PageContent
import pager.PageScope
import pagerlayout.PagerMeasureResult
import pagerlayout.PagerScrollState
import paging.PageDragHandler
import points.Points
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import serialization.Descriptors
import shared.SharedFileResult
import sharing.ShareRequest
import sheet.SheetController
import app.subscription.OfferChoice
import app.subscription.SubscriptionUiState
import subscription.SubscriptionViewModel
import tasks.TaskStateSerializer
import textfield.HandleKind
import textfield.ScrollRange
import textinput.InputNode
import textlayout.LayoutListener
import textresult.LayoutSnapshot
import transfer.UploadTask
import vectors.ObjectVector
import verification.SelectedMethod
import voicemode.CameraController
import java.io.File

/** Single-argument function whose behaviour is selected by [function] and which works on [local]. */
class LambdaFunction(
    private val function: Int,
    private val local: Any?
) : Function1<Any?, Any?> {

    constructor(function: Int, local: Any?, extra: Any?) : this(function, local)

    /**
     * Dispatches on function. Each branch casts p and local to its own types. Branches that only
     * act return Unit, and the scroll branches return a Float amount that was actually applied.
     */
    override fun invoke(p: Any?): Any? {
        when (function) {
            // Maps a group index to its match group, or to null when the group did not take part;
            // DestroyableStateQualifier uses this branch to build its kind-0 iterator.
            0 -> return (local as DestroyableStateQualifier)[p as Int]
            1 -> {
                val internalFile = p as File
                val request = local as ShareRequest
                val context = request.context
                // Copies the internal file into the provider's shared directory under the
                // attachment's file name, then returns a content URI for that copy.
                val directory = XExternalFileProvider.sharedDirectory(context)
                val target = File(directory, request.attachment.fileName())
                // If a file with that name already exists it is not overwritten, and the URI of
                // the existing file is returned.
                if (!target.exists()) {
                    copyFile(internalFile, target)
                }
                return SharedFileResult(XExternalFileProvider.uriForFile(request.context, target))
            }
            2 -> {
                (local as InputNode).handler
                return true
            }
            3 -> {
                val vector = local as ObjectVector
                val items = vector.content
                // Walks only the first size slots of the backing content array, not its full
                // length, invalidating each one.
                val count = vector.size
                for (i in 0 until count) {
                    (items[i] as Invalidatable).invalidate()
                }
                return Unit
            }
            // Wraps a page-content lambda for the given page scope in a new tracked lambda; the
            // numeric key and flag are passed through unchanged.
            4 -> return TrackedLambda(
                -982932461,
                PageContent(
                    p as PageScope,
                    local as TrackedLambda,
                    1
                ),
                true
            )
            5 -> return (local as ItemKeyProvider).keyAt(p as Int)
            6 -> {
                // The sign is flipped on entry and again on return, so the caller gets back the
                // consumed amount in its own direction.
                var delta = -(p as Float)
                val state = local as ListScrollState
                // Moving toward an edge that cannot scroll further consumes nothing, and 0 is
                // returned.
                if (delta < 0.0f && !state.canScrollBackward() || delta > 0.0f && !state.canScrollForward()) {
                    delta = 0.0f
                } else {
                    // Any fraction over half a pixel should have been cleared by the previous
                    // call; a leftover is reported, not thrown.
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        Invariants.report("entered drag with non-zero pending scroll")
                    }
                    // Sub-pixel deltas accumulate in pendingScroll, and the layout only shifts
                    // once the total passes half a pixel; for example 0.3 followed by 0.3 gives
                    // 0.6, which is rounded to a whole pixel.
                    state.pendingScroll += delta
                    if (Math.abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        val whole = Rounding.round(pending)
                        // Tries to shift the current measure result by whole pixels without a full
                        // remeasure; null means the shift cannot be done in place.
                        var result = (state.layoutResult.value as ListMeasureResult).shifted(whole, !state.isLookingAhead)
                        if (result != null) {
                            // An existing approach result must shift as well; if it cannot, the
                            // main result is dropped too, so both fall back to a remeasure
                            // together.
                            val approach = state.approachResult
                            if (approach != null) {
                                val shiftedApproach = approach.shifted(whole, true)
                                if (shiftedApproach != null) {
                                    state.approachResult = shiftedApproach
                                } else {
                                    result = null
                                }
                            }
                        }
                        if (result != null) {
                            // On success the shifted result is applied and the remeasure trigger
                            // is fired. The reported amount is pending minus whatever remains in
                            // pendingScroll after applying.
                            state.applyResult(result, state.isLookingAhead, true)
                            Triggers.fire(state.remeasureTrigger)
                            state.notifyScrolled(pending - state.pendingScroll, result)
                        } else {
                            // Without a shifted result, a remeasure is requested when a
                            // remeasurement handle is attached, and the current result is reported
                            // with the same amount.
                            val remeasurement = state.remeasurement
                            if (remeasurement != null) {
                                remeasurement.requestRemeasure()
                            }
                            state.notifyScrolled(pending - state.pendingScroll, state.currentResult())
                        }
                    }
                    // More than half a pixel still pending was not absorbed, so it is removed from
                    // delta and cleared. For example, p 10 gives delta -10; if -4 is left pending,
                    // delta becomes -6 and 6 is returned.
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0.0f
                    }
                }
                return -delta
            }
            7 -> {
                // Same drag algorithm as the list branch, applied to pager state. When the shift
                // fails, it reports the layout state's current pager result.
                var delta = -(p as Float)
                val state = local as PagerScrollState
                if (delta < 0.0f && !state.canScrollBackward() || delta > 0.0f && !state.canScrollForward()) {
                    delta = 0.0f
                } else {
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        Invariants.report("entered drag with non-zero pending scroll")
                    }
                    state.pendingScroll += delta
                    if (Math.abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        val whole = Rounding.round(pending)
                        val layoutState = state.layoutState
                        var result = (layoutState.value as PagerMeasureResult).shifted(whole, !state.isLookingAhead)
                        if (result != null) {
                            val approach = state.approachResult
                            if (approach != null) {
                                val shiftedApproach = approach.shifted(whole, true)
                                if (shiftedApproach != null) {
                                    state.approachResult = shiftedApproach
                                } else {
                                    result = null
                                }
                            }
                        }
                        if (result != null) {
                            state.applyResult(result, state.isLookingAhead, true)
                            Triggers.fire(state.remeasureTrigger)
                            state.notifyScrolled(pending - state.pendingScroll, result)
                        } else {
                            val remeasurement = state.remeasurement
                            if (remeasurement != null) {
                                remeasurement.requestRemeasure()
                            }
                            state.notifyScrolled(pending - state.pendingScroll, layoutState.value as PagerMeasureResult)
                        }
                    }
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0.0f
                    }
                }
                return -delta
            }
            8 -> {
                // Draws the node's content first, then overlays black at a quarter of the glow
                // intensity; an intensity of 0.8 gives an alpha of 0.2.
                val scope = p as ContentDrawSurface
                (scope as NodeDrawScope).drawContent()
                val black = PackedColor.BLACK
                DrawSurface.fillRect(
                    scope,
                    PackedColor.withAlpha(((local as GlowState).intensity.value as Number).toFloat() * 0.25f, black),
                    0L,
                    0L,
                    0.0f,
                    null,
                    0,
                    126
                )
                return Unit
            }
            9 -> {
                // Converts a drag distance into a whole number of pages and stores the clamped
                // target page. A drag of 250 over a page size of 100 gives 2.5, which is rounded
                // by Rounding.round, added to the current page and clamped.
                val dragAmount = p as Float
                val handler = local as PageDragHandler
                val span = handler.state.pageSize()
                val tracker = handler.state
                // A zero page size yields zero pages instead of a division by zero.
                val pages = Rounding.round(if (span != 0) dragAmount / tracker.pageSize() else 0.0f)
                val page = tracker.clampPage(tracker.currentPage() + pages)
                tracker.scrollTarget.set(page)
                return Unit
            }
            10 -> {
                (local as UploadTask).failed = true
                return Unit
            }
            // Looks up the handle position for p and turns the packed offset of the result into a
            // point.
            11 -> return Points.fromPacked(((local as HandlePositionLookup).invoke(p) as OffsetBox).packed)
            12 -> {
                // Consumes as much of delta as keeps the offset between minOffset and maxOffset
                // and returns that amount, or 0 when the header is disabled.
                val delta = p as Float
                val state = local as CollapsingHeaderState
                val enabled = state.isEnabled()
                var consumed = 0.0f
                if (enabled) {
                    val offset = state.offset
                    if (delta < 0.0f) {
                        // A negative delta is limited by the distance down to minOffset: with
                        // offset 50, min 0 and delta -80, -50 is consumed.
                        consumed = Math.max(state.minOffset().toFloat() - offset.get(), delta)
                    } else {
                        consumed = Math.min(state.maxOffset().toFloat() - offset.get(), delta)
                    }
                    // The integer offset only takes whole pixels, and the fraction is carried in
                    // remainder to the next call. A remainder of 0.4 plus 1.8 moves the offset by
                    // 2 and leaves 0.2.
                    val total = state.remainder + consumed
                    if (Math.abs(total) > 0.0f) {
                        val whole = total.toInt()
                        offset.set(offset.get() + whole)
                        state.remainder = total - whole
                    }
                }
                return consumed
            }
            13 -> {
                // Marks the chosen offer as selected. Both offers are copied with a flag that is
                // true only for the one whose id matches the chosen id, and the state records
                // selectedId.
                val offer = p as OfferChoice
                val viewModel = local as SubscriptionViewModel
                val details = offer.details
                val selectedId = details.id
                // Rereads the flow value and rebuilds the state until compareAndSet succeeds, so a
                // concurrent update between the read and the write causes a retry rather than
                // being overwritten.
                do {
                    val stateFlow = viewModel.uiState
                    val current = stateFlow.value
                    val state = current as SubscriptionUiState
                    val first = state.primaryOffer
                    val primary = if (first != null) OfferChoice.copyOf(first, false, first.details.id == details.id, 23) else null
                    val second = state.secondaryOffer
                    val secondary = if (second != null) OfferChoice.copyOf(second, false, second.details.id == details.id, 23) else null
                } while (!stateFlow.compareAndSet(
                        current,
                        SubscriptionUiState.copyOf(state, null, false, null, null, primary, secondary, selectedId, false, null, null, 1823)
                    )
                )
                return Unit
            }
            14 -> {
                // Publishes cursor-handle semantics under the handle-info key: kind Cursor, the
                // handle's current position, a middle anchor and a true flag.
                val receiver = p as SemanticsPropertyReceiver
                val key = HandleSemantics.HANDLE_INFO_KEY
                val info = HandleInfo(HandleKind.Cursor, (local as HandleState).position(), HandleAnchor.Middle, true)
                (receiver as SemanticsPropertyReceiver).set(key, info)
                return Unit
            }
            15 -> {
                // Moves the offset by delta but keeps it between 0 and limit, returning the amount
                // actually applied. With offset 90, limit 100 and delta 25, 10 is applied; with
                // offset 5 and delta -8, -5 is applied.
                var delta = p as Float
                val range = local as ScrollRange
                val offset = range.offset
                val target = offset.get() + delta
                val limit = range.limit
                if (target > limit.get()) {
                    delta = limit.get() - offset.get()
                } else if (target < 0.0f) {
                    delta = -offset.get()
                }
                offset.set(offset.get() + delta)
                return delta
            }
            16 -> {
                // An entry without a destination returns null, and so does a destination the
                // navigator cannot resolve. A destination that resolves to itself keeps the
                // original entry.
                val backStackEntry = p as BackStackEntry
                var entry: BackStackEntry? = backStackEntry
                var destination: Destination? = backStackEntry.destination
                var result: BackStackEntry? = null
                if (destination == null) {
                    destination = null
                }
                if (destination != null) {
                    val savedArgs = backStackEntry.savedState
                    savedArgs.arguments()
                    val navigator = local as DestinationNavigator
                    val resolved = navigator.resolve(destination)
                    if (resolved == null) {
                        entry = null
                    } else if (resolved != destination) {
                        // A destination that resolves to a different one gets a new entry, whose
                        // arguments are the saved ones merged with the new destination's defaults.
                        entry = navigator.state().createEntry(resolved, resolved.withDefaults(savedArgs.arguments()))
                    }
                    result = entry
                }
                return result
            }
            17 -> {
                val surface = p as DrawSurface
                val canvas = surface.drawContext().canvas()
                // The packed size holds the width's float bits in the high 32 bits and the
                // height's in the low 32; each value is truncated to an int.
                val width = Float.fromBits((surface.packedSize() shr 32).toInt()).toInt()
                val height = Float.fromBits((surface.packedSize() and 0xffffffffL).toInt()).toInt()
                val drawable = local as Drawable
                // Bounds are reset on every draw so the drawable fills the current surface size.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(NativeCanvas.of(canvas))
                return Unit
            }
            // Returns a copy of the age-verification state that records the captured method as
            // selected; the other arguments are passed through to copyOf.
            18 -> return AgeVerificationUiState.copyOf(
                p as AgeVerificationUiState,
                null,
                MethodSelected((local as SelectedMethod).value),
                false,
                5
            )
            19 -> {
                (p as Function1<Any?, Any?>).invoke(local)
                return Unit
            }
            20 -> {
                // Only menu data nodes are accepted, and any other node is a state error. The
                // node's menu data goes to the captured LambdaFunction, and true is returned.
                if (p !is MenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                val data = p.menuData
                (local as LambdaFunction).invoke(data)
                return true
            }
            21 -> {
                // Declares four elements in this order: type and errorMessage as text, data from
                // the nested serializer's descriptor, and progress as a decimal. The boolean flag
                // is false only for type.
                val builder = p as DescriptorBuilder
                val text = PrimitiveType.TEXT
                DescriptorBuilder.addElement(builder, "type", Descriptors.primitive("type", text), false, 12)
                DescriptorBuilder.addElement(builder, "data", (local as TaskStateSerializer).dataSerializer.descriptor, true, 4)
                DescriptorBuilder.addElement(builder, "errorMessage", Descriptors.primitive("errorMessage", text), true, 4)
                DescriptorBuilder.addElement(builder, "progress", Descriptors.primitive("progress", PrimitiveType.DECIMAL), true, 4)
                return Unit
            }
            22 -> {
                // Forwards p to every registered listener in list order, each with its own tag.
                for (entry in (local as ListenerGroup).listeners) {
                    entry.handler.handle(p, entry.tag)
                }
                return Unit
            }
            23 -> {
                val liveData = local as SwitchingMediatorLiveData
                liveData.source
                // Publishes the incoming value through the mediator live data.
                liveData.publish(p)
                return Unit
            }
            24 -> {
                (local as LayoutListener).onLayout(p as LayoutSnapshot)
                return Unit
            }
            25 -> {
                // Logs the camera-permission outcome as an analytics event, and a denial also
                // turns the camera off.
                val granted = p as Boolean
                val event = if (granted) AnalyticsEvent.VOICE_MODE_CAMERA_AUTHORIZED else AnalyticsEvent.VOICE_MODE_CAMERA_DENIED
                val controller = local as CameraController
                controller.log(event)
                if (!granted) {
                    controller.setCameraEnabled(false)
                }
                return Unit
            }
            26 -> {
                val toggle = local as CursorHandleState
                // Toggles the handle mode: Cursor becomes None, and any other mode, None included,
                // becomes Cursor.
                val current = toggle.handleMode.value as HandleMode
                val cursor = HandleMode.Cursor
                toggle.setHandleMode(if (current == cursor) HandleMode.None else cursor)
                return Unit
            }
            27 -> {
                (local as SheetController).setDismissed(true)
                return Unit
            }
            // Renders one element for a collection's string form; a collection that contains
            // itself prints a placeholder instead of recursing forever.
            28 -> return if (p === local) "(this Collection)" else p.toString()
            else -> {
                // Renders a map entry as key=value. The map itself is replaced by a placeholder on
                // either side, and a null key or value prints as null.
                val entry = p as Map.Entry<*, *>
                val map = local as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
        }
    }
}
