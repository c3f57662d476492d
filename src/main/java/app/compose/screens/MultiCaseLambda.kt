/*
 * Implements one Function1 whose invoke runs one of thirty private handlers, chosen by kind, for
 * gestures, text editing, drawing, layout, lazy lists, context menus and lifecycle effects. Each
 * handler reads the values it needs from first, second and third by casting them to the types it
 * expects, so the slot order used at construction must match what that handler reads. The
 * secondary constructors reorder their arguments into those slots. Most handlers act on their
 * argument and return Unit; the lifecycle and registration handlers return an EffectDisposer,
 * replaceImageState returns an ImageState, and the delegating handlers return whatever the
 * imported call gives back.
 */
package app.compose.screens

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.alignment.HorizontalAlignmentRef
import app.arrays.ArrayHelpers
import app.callbacks.ActionCallback
import app.clipboard.ClipEntryRef
import app.collections.StackNode
import app.composition.ComposableLambdaHolder
import app.conversions.SizeConversions
import app.coroutines.AnimationJob
import app.coroutines.TaskScope
import app.drawing.DrawContentScope
import app.drawing.DrawingScope
import app.entries.RegisteredEntry
import app.errors.ErrorFactory
import app.foundation.DragConstants
import app.foundation.DragDefaults
import app.foundation.DragStopped
import app.foundation.DraggableNode
import app.foundation.MenuItemClick
import app.foundation.ScrollScopeHolder
import app.foundation.ScrollSettings
import app.foundation.ScrollingNode
import app.geometry.OffsetValue
import app.geometry.RectValue
import app.geometry.SizeValue
import app.graphics.ColorValue
import app.images.ResultMarker
import app.images.painter.PainterRef
import app.images.state.ImageState
import app.images.state.LoadedImageState
import app.images.state.LoadingImageState
import app.items.ItemContentLambda
import app.lambdas.IndexedLambda
import app.layout.CoordinatesHelpers
import app.layout.LayoutCoords
import app.layout.MeasureScopeRef
import app.layout.PlaceableRef
import app.layout.PlacementScopeRef
import app.lazy.LazyIntervalScope
import app.lazy.LazyScope
import app.lifecycle.LifecycleCallbackObserver
import app.listeners.ListenerHost
import app.listeners.StateListener
import app.listhelpers.ListHelpers
import app.lists.ContentTypeLambda
import app.lists.KeyedItemLambda
import app.material.AnchoredLayoutValues
import app.material.ExpandableState
import app.material.OutlineTokens
import app.material.tokens.SizeTokens
import app.math.MathHelpers
import app.menu.ContextMenuBuilder
import app.menu.ContextMenuItems
import app.menu.builder.MenuBuilderScope
import app.menu.builder.MenuDefaults
import app.menu.icons.IconLambda
import app.menu.labels.ActionLambda
import app.menu.labels.LabelLambda
import app.menu.model.ClassificationEntry
import app.menu.model.MenuActionEntry
import app.menu.model.MenuDivider
import app.menu.model.MenuEntry
import app.menu.model.MenuHandler
import app.menu.model.MenuModel
import app.node.LayoutDrawScope
import app.node.NodeLookup
import app.packing.PackingHelpers
import app.padding.PaddingSpec
import app.pointer.ModifierNodeRef
import app.pointer.PointerChange
import app.pointer.PointerHandlerNode
import app.providers.ValueProvider
import app.ranges.RangeHelpers
import app.registry.EntryRegistry
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import runtime.MutableValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.schedule.ActionsItemContent
import app.schedule.ResultItemContent
import app.schedule.ScheduleActions
import app.schedule.ScheduleItemContent
import app.schedule.ScheduleSections
import app.schedule.ScheduleUiState
import app.schedule.state.ScheduleState
import app.semantics.LabeledAction
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.semantics.SemanticsScope
import app.shared.ScopedItem
import app.support.CanvasStateHelpers
import app.support.DeferredAction
import app.text.TextRangeValue
import app.text.core.RequestFocusLambda
import app.text.edit.EditBufferProcessor
import app.text.field.FieldCopyBlock
import app.text.field.FieldCutBlock
import app.text.field.FieldPasteBlock
import app.text.field.FieldPreparedSelection
import app.text.field.FieldSelectionDragObserver
import app.text.field.FieldSelectionLambda
import app.text.field.FieldSelectionState
import app.text.field.MenuActionWrapper
import app.text.field.RectMath
import app.text.field.SelectionAdjustment
import app.text.field.TextBufferRef
import app.text.field.TextTransformer
import app.text.field.TransformSpec
import app.text.input.ContextMenuItem
import app.text.input.HandleKind
import app.text.input.KeyCommand
import app.text.input.KeyCommandCases
import app.text.input.KeyInputHandler
import app.text.input.SelectionPainter
import app.text.input.TextFieldDrawState
import app.text.input.ValueChangeCallback
import app.text.selection.CopyBlock
import app.text.selection.CutBlock
import app.text.selection.HandleState
import app.text.selection.LaunchingAction
import app.text.selection.PasteBlock
import app.text.selection.SelectionDragObserver
import app.text.selection.SelectionLambda
import app.text.selection.TextSelectionController
import app.text.value.CommitTextCommand
import app.text.value.EditorValue
import app.text.value.InputSession
import app.text.value.OffsetMapper
import app.textpaint.TextPainting
import app.transform.ClipTransform
import app.transform.target.TextTransformTarget
import app.unit.IntSizeValue
import app.unit.VelocityValue
import app.velocity.VelocityTracking
import app.velocity.tracker.PointerVelocityTracker
import app.viewmodels.ScopedViewModel
import com.google.android.gms.internal.measurement.E1_2
import io.intercom.android.sdk.m5.conversation.ConversationViewModel
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.m5.home.data.SpaceItemType
import io.intercom.android.sdk.survey.ui.models.Answer
import kotlin.jvm.internal.Ref

/** Function object whose behaviour is selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Builds the scroll-consumption case with kind fixed to 1: node goes to first, job to second
     * and holder to third, which is the order checkScrollConsumed reads them in. The settings
     * argument is accepted but not stored anywhere.
     */
    constructor(
        node: ScrollingNode,
        @Suppress("UNUSED_PARAMETER") settings: ScrollSettings,
        job: AnimationJob,
        holder: ScrollScopeHolder,
    ) : this(node, job, holder, 1)

    /**
     * Swaps the last two values, so callers pass the callback in the middle while it is stored in
     * third and second is stored in second. This matches the handlers that read their callback
     * from third, such as observeLifecycle and observeWithCallback.
     */
    constructor(
        first: Any?, callback: Function1<*, *>, second: Any?,
        kind: Int,
    ) : this(first, second, callback, kind)

    /**
     * Fixes kind to 5, so this form always builds onValueChanged: firstState goes to first,
     * secondState to second and the callback to third, the order that handler reads them in.
     */
    constructor(
        callback: Function1<*, *>, firstState: MutableValue, secondState: MutableValue,
    ) : this(firstState, secondState, callback, 5)

    /**
     * kind is set once at construction, so a given instance runs the same handler on every call.
     * Any kind outside 0 to 28, including a negative one, falls to the else branch and runs
     * setLabeledAction.
     */
    override fun invoke(p1: Any?): Any? {
        val arg1 = p1
        when (kind) {
            0 -> return observeLifecycle(arg1)
            1 -> return checkScrollConsumed(arg1)
            2 -> return onDragStopped(arg1)
            3 -> return addScopedItems(arg1)
            4 -> return registerListener(arg1)
            5 -> return onValueChanged(arg1)
            6 -> return drawSelection(arg1)
            7 -> return onEditCommands(arg1)
            8 -> return handleKeyCommand(arg1)
            9 -> return buildScheduleList(arg1)
            10 -> return registerEntry(arg1)
            11 -> return buildTextMenu(arg1)
            12 -> return onTap(arg1)
            13 -> return onDragStart(arg1)
            14 -> return buildFieldContextMenu(arg1)
            15 -> return applyTransformation(arg1)
            16 -> return onSelectionExtend(arg1)
            17 -> return onFieldSelectionExtend(arg1)
            18 -> return buildStateContextMenu(arg1)
            19 -> return replaceImageState(arg1)
            20 -> return helpCenterItems(arg1)
            21 -> return homeSpaceItem(arg1)
            22 -> return conversationEffect(arg1)
            23 -> return onChoiceSelected(arg1)
            24 -> return collectAttribute(arg1)
            25 -> return placeAnchored(arg1)
            26 -> return drawWithGap(arg1)
            27 -> return updateCoordinates(arg1)
            28 -> return observeWithCallback(arg1)
            else -> return setLabeledAction(arg1)
        }
    }

    /**
     * Adds a LifecycleEventHandler to the owner's lifecycle and returns an EffectDisposer built
     * from that same owner, observer and holder. The ObjectRef is created empty here and shared by
     * both objects. arg1 is not read.
     */
    private fun observeLifecycle(arg1: Any?): Any? {
        val holder = Ref.ObjectRef<Any?>()
        val target = second as LifecycleTarget
        val callback = third as Function1<*, *>
        val observer = LifecycleEventHandler(target, holder, callback, 0)
        val owner = first as LifecycleOwner
        owner.lifecycle.addObserver(observer)
        return EffectDisposer(owner, observer, holder, 0)
    }

    /**
     * Dispatches a scroll delta through the holder's scroll scope and cancels the animation job in
     * second when the amount consumed is smaller in magnitude than the delta requested.
     */
    private fun checkScrollConsumed(arg1: Any?): Any? {
        val delta = arg1 as Float
        val node = first as ScrollingNode
        // sign flips the delta for nodes whose positiveDirection is false, and the same sign is
        // applied again to the consumed amount, so the comparison below uses the caller's
        // direction convention.
        val sign = if (node.positiveDirection) 1.0f else -1.0f
        val scaled = sign * delta
        val logic = node.scrollingLogic
        val offset = logic.adjustDirection(logic.toOffset(scaled))
        val target = (third as ScrollScopeHolder).logic
        // Source argument 1 is passed to dispatchScroll, and the returned offset is turned back
        // into a float in the same direction convention before sign is applied.
        val consumed = logic.toFloat(logic.adjustDirection(target.dispatchScroll(target.scrollScope, offset, 1))) * sign
        // Only magnitudes are compared. With delta 10 and consumed 4, 4 < 10 and the job is
        // cancelled with the message below. Consumed 10 or -10 leaves the job running.
        if (Math.abs(consumed) < Math.abs(delta)) {
            val cancellationMessage = "Scroll animation cancelled because scroll was not consumed (" +
                consumed + " < " + delta + ")"
            (second as AnimationJob).cancel(ErrorFactory.cancellation(cancellationMessage, null))
        }
        return Unit
    }

    /**
     * Adds the last pointer change to the velocity tracker, computes the velocity with the layout
     * node's maximum fling velocity, resets the tracker, and sends a DragStopped event when the
     * draggable node has an event channel. The order matters: the velocity must be computed before
     * the samples are cleared.
     */
    private fun onDragStopped(arg1: Any?): Any? {
        val change = arg1 as PointerChange
        val tracker = first as PointerVelocityTracker
        VelocityTracking.addChange(tracker, change, 0L)
        val node = (second as PointerHandlerNode) as ModifierNodeRef
        val maxVelocity = NodeLookup.requireLayoutNode(node).viewConfiguration.maximumFlingVelocity()
        // The same maximum is packed into both halves, so both axes get the same bound.
        val velocity = tracker.calculateVelocity(PackingHelpers.pack(maxVelocity, maxVelocity))
        // Reset both axis trackers for the next gesture.
        val xAxis = tracker.xAxis
        ArrayHelpers.fill(xAxis.samples, null)
        xAxis.index = 0
        val yAxis = tracker.yAxis
        ArrayHelpers.fill(yAxis.samples, null)
        yAxis.index = 0
        // lastTimestamp is cleared together with the per-axis samples and indices, so the tracker
        // holds nothing from this gesture afterwards.
        tracker.lastTimestamp = 0L
        val channel = (third as DraggableNode).eventChannel
        // A null channel only skips the event. The tracker has already been reset either way.
        if (channel != null) {
            val defaults: DragDefaults = DragConstants.defaults
            // NaN velocity components are sent as 0. For example, (NaN, 300) becomes (0, 300). The
            // two checks are written with opposite branch order but apply the same rule.
            val packedVelocity = PackingHelpers.pack(
                if (VelocityValue.x(velocity).isNaN()) 0.0f else VelocityValue.x(velocity),
                if (!VelocityValue.y(velocity).isNaN()) VelocityValue.y(velocity) else 0.0f,
            )
            channel.trySendEvent(DragStopped(packedVelocity))
        }
        return Unit
    }

    /**
     * Adds one lazy item per ScopedItem in the set in first, in the set's iteration order. Each
     * item wraps an ItemContentLambda that captures the item, the view model from second and the
     * content callback from third. An empty set adds nothing.
     */
    private fun addScopedItems(arg1: Any?): Any? {
        val scope = arg1 as LazyScope
        for (item in first as Set<ScopedItem>) {
            val scopedViewModel = second as ScopedViewModel
            val content = third as Function1<*, *>
            val itemContent = ItemContentLambda(item, scopedViewModel, content, 1)
            // Every item gets a fresh ComposableLambdaHolder with the same numeric key and null as
            // its item key. Only the captured item differs between them.
            LazyScope.item(scope, null, ComposableLambdaHolder(1943493297, itemContent, true), 3)
        }
        return Unit
    }

    /**
     * Registers the listener in the host's registry right away, then returns an EffectDisposer
     * that holds the scope, the host and the listener for this registration. arg1 is not read.
     */
    private fun registerListener(arg1: Any?): Any? {
        val host = first as ListenerHost
        val registry = host.registry
        val listener = second as StateListener
        registry.register(listener)
        val scope = third as TaskScope
        return EffectDisposer(scope, host, listener, 1)
    }

    /**
     * Stores the whole EditorValue in first and mirrors its plain text into second. It calls the
     * callback in third with the new text only when that text differs from the previous mirror. A
     * change to the selection alone updates first but does not call the callback.
     */
    private fun onValueChanged(arg1: Any?): Any? {
        val value = arg1 as EditorValue
        (first as MutableValue).value = value
        val textState = second as MutableValue
        // This comparison must run before the write on the next line. If the write came first,
        // unchanged would always be true and the callback would never fire. A null previous text
        // counts as a change.
        val unchanged = (textState.value as String?) == value.text.plainText
        val changedText = value.text
        textState.value = changedText.plainText
        if (!unchanged) {
            val currentText = changedText.plainText
            (third as Function1<Any?, Any?>).invoke(currentText)
        }
        return Unit
    }

    /**
     * Draws at most one selection highlight and then the text, and only when a layout holder
     * exists. When there is no layout, nothing is drawn at all.
     */
    private fun drawSelection(arg1: Any?): Any? {
        val scope = arg1 as DrawingScope
        val state = first as TextFieldDrawState
        val layoutHolder = state.layoutHolder()
        if (layoutHolder != null) {
            val canvas = scope.drawContext().canvas()
            val primary = (state.primarySelection.value as TextRangeValue).packed
            val secondary = (state.secondarySelection.value as TextRangeValue).packed
            val selectionColor = state.selectionColor
            val primaryCollapsed = TextRangeValue.isCollapsed(primary)
            val layout = layoutHolder.value
            val offsetMapper = third as OffsetMapper
            val paint = state.highlightPaint

            // A non-collapsed primary selection takes priority. When it is drawn, the secondary
            // range and the value in second are ignored.
            if (!primaryCollapsed) {
                paint.applyColor(selectionColor)
                SelectionPainter.draw(canvas, primary, offsetMapper, layout, paint)
            } else if (!TextRangeValue.isCollapsed(secondary)) {
                val styleColor = layout.input.style.color()
                var boxedColor: ColorValue? = ColorValue(styleColor)
                // 16L marks a color without a value; the default color is used instead.
                if (styleColor == 16L) {
                    boxedColor = null
                }
                val color = if (boxedColor != null) boxedColor.packed else ColorValue.defaultColor
                paint.applyColor(ColorValue.copy(ColorValue.alpha(color) * 0.2f, color))
                SelectionPainter.draw(canvas, secondary, offsetMapper, layout, paint)
            } else {
                val value = second as EditorValue
                if (!TextRangeValue.isCollapsed(value.selection)) {
                    paint.applyColor(selectionColor)
                    SelectionPainter.draw(canvas, value.selection, offsetMapper, layout, paint)
                }
            }

            // The text is painted after the highlight, so the glyphs are drawn over it.
            TextPainting.paint(canvas, layout)
        }
        return Unit
    }

    /**
     * Runs the incoming edit commands through the processor in first. The result goes to the
     * platform input only while the stored session is still the service's active one, and it
     * always goes to the callback in second.
     */
    private fun onEditCommands(arg1: Any?): Any? {
        val commands = arg1 as List<*>
        // The session is read before processing. A null element means there is no session, and the
        // platform update is skipped.
        val session = (third as Ref.ObjectRef<*>).element as InputSession?
        val value = (first as EditBufferProcessor).process(commands)
        // A session that is no longer the active one gets no state update, but the callback below
        // still receives the new value.
        if (session != null && (session.service.activeSession.get() as InputSession?) == session) {
            session.platformInput.updateState(null, value)
        }
        (second as ValueChangeCallback).invoke(value)
        return Unit
    }

    /**
     * Maps the command's ordinal through KeyCommandCases.caseIndex and applies that case to the
     * prepared selection or to the handler. consumed is written only by the newline and tab cases,
     * 26 and 27. Cases 48 and 49 do nothing, and any other index throws.
     */
    private fun handleKeyCommand(arg1: Any?): Any? {
        val prepared = arg1 as FieldPreparedSelection
        val command = first as KeyCommand
        val caseIndex = KeyCommandCases.caseIndex[command.ordinal]
        val consumed = third as Ref.BooleanRef
        val handler = second as KeyInputHandler
        when (caseIndex) {
            // Cases 1 to 3 go straight to the handler's clipboard. copy is called with false.
            1 -> handler.clipboard.copy(false)
            2 -> handler.clipboard.paste()
            3 -> handler.clipboard.cut()
            4 -> {
                // The horizontal and document-edge cases clear cachedX, but the line and page
                // cases 10 to 13 leave it as it is.
                prepared.cachedX.value = null
                // Empty text leaves the selection unchanged. A collapsed caret moves one step
                // left. A range collapses to its start in left-to-right text and to its end
                // otherwise: range 2..5 becomes 2..2 in LTR and 5..5 in RTL.
                if (prepared.text.plainText.length > 0) {
                    if (TextRangeValue.isCollapsed(prepared.selection)) {
                        prepared.moveLeft()
                    } else if (prepared.isLtr()) {
                        val start = TextRangeValue.min(prepared.selection)
                        prepared.setSelection(start, start)
                    } else {
                        val end = TextRangeValue.max(prepared.selection)
                        prepared.setSelection(end, end)
                    }
                }
            }
            // Mirror of case 4. A collapsed caret moves right. A range collapses to its max in LTR
            // and to its min in RTL.
            5 -> {
                prepared.cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (TextRangeValue.isCollapsed(prepared.selection)) {
                        prepared.moveRight()
                    } else if (prepared.isLtr()) {
                        val end = TextRangeValue.max(prepared.selection)
                        prepared.setSelection(end, end)
                    } else {
                        val start = TextRangeValue.min(prepared.selection)
                        prepared.setSelection(start, start)
                    }
                }
            }
            // Word move toward the left: previousWord in LTR and nextWord in RTL. When either call
            // returns null, the selection is left unchanged. The found offset collapses the caret.
            6 -> {
                val cachedX = prepared.cachedX
                cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (prepared.isLtr()) {
                        cachedX.value = null
                        if (prepared.text.plainText.length > 0) {
                            val offset = prepared.previousWord()
                            if (offset != null) {
                                val index = offset.toInt()
                                prepared.setSelection(index, index)
                            }
                        }
                    } else {
                        cachedX.value = null
                        if (prepared.text.plainText.length > 0) {
                            val offset = prepared.nextWord()
                            if (offset != null) {
                                val index = offset.toInt()
                                prepared.setSelection(index, index)
                            }
                        }
                    }
                }
            }
            // Word move toward the right, using the reverse pairing of case 6: nextWord in LTR and
            // previousWord in RTL.
            7 -> {
                val cachedX = prepared.cachedX
                cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (prepared.isLtr()) {
                        cachedX.value = null
                        if (prepared.text.plainText.length > 0) {
                            val offset = prepared.nextWord()
                            if (offset != null) {
                                val index = offset.toInt()
                                prepared.setSelection(index, index)
                            }
                        }
                    } else {
                        cachedX.value = null
                        if (prepared.text.plainText.length > 0) {
                            val offset = prepared.previousWord()
                            if (offset != null) {
                                val index = offset.toInt()
                                prepared.setSelection(index, index)
                            }
                        }
                    }
                }
            }
            8 -> prepared.moveToPreviousParagraph()
            9 -> prepared.moveToNextParagraph()
            // Line moves need both non-empty text and a layout, otherwise the selection stays.
            // Direction -1 moves up one line and 1 moves down, and the caret collapses at the
            // returned offset.
            10 -> {
                if (prepared.text.plainText.length > 0) {
                    val layout = prepared.layout
                    if (layout != null) {
                        val offset = prepared.lineOffset(layout, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
            }
            11 -> {
                if (prepared.text.plainText.length > 0) {
                    val layout = prepared.layout
                    if (layout != null) {
                        val offset = prepared.lineOffset(layout, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
            }
            // Page moves read layoutHolder instead of layout, with -1 for up and 1 for down. A
            // null holder or empty text skips the move.
            12 -> {
                if (prepared.text.plainText.length > 0) {
                    val layoutHolder = prepared.layoutHolder
                    if (layoutHolder != null) {
                        val offset = prepared.pageOffset(layoutHolder, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
            }
            13 -> {
                if (prepared.text.plainText.length > 0) {
                    val layoutHolder = prepared.layoutHolder
                    if (layoutHolder != null) {
                        val offset = prepared.pageOffset(layoutHolder, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
            }
            14 -> prepared.moveToLineStart()
            15 -> prepared.moveToLineEnd()
            // Picks the line edge by text direction: line start in LTR and line end in RTL. Case
            // 17 uses the opposite pairing.
            16 -> {
                prepared.cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveToLineStart()
                    } else {
                        prepared.moveToLineEnd()
                    }
                }
            }
            17 -> {
                prepared.cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveToLineEnd()
                    } else {
                        prepared.moveToLineStart()
                    }
                }
            }
            // Collapses the caret at offset 0. Empty text is left untouched.
            18 -> {
                prepared.cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    prepared.setSelection(0, 0)
                }
            }
            // Collapses the caret at the text length. For "hello" the caret lands at 5.
            19 -> {
                prepared.cachedX.value = null
                val text = prepared.text
                if (text.plainText.length > 0) {
                    val length = text.plainText.length
                    prepared.setSelection(length, length)
                }
            }
            // Cases 20 to 25 build deletion commands from IndexedLambda variants 6 to 11 and apply
            // them through the handler. A null result applies nothing.
            20 -> {
                val commands = prepared.deletionCommands(IndexedLambda(6))
                if (commands != null) handler.applyCommands(commands)
            }
            21 -> {
                val commands = prepared.deletionCommands(IndexedLambda(7))
                if (commands != null) handler.applyCommands(commands)
            }
            22 -> {
                val commands = prepared.deletionCommands(IndexedLambda(8))
                if (commands != null) handler.applyCommands(commands)
            }
            23 -> {
                val commands = prepared.deletionCommands(IndexedLambda(9))
                if (commands != null) handler.applyCommands(commands)
            }
            24 -> {
                val commands = prepared.deletionCommands(IndexedLambda(10))
                if (commands != null) handler.applyCommands(commands)
            }
            25 -> {
                val commands = prepared.deletionCommands(IndexedLambda(11))
                if (commands != null) handler.applyCommands(commands)
            }
            // In a multi-line field this commits a newline. In a single-line field it runs the
            // handler's IME action instead, and consumed holds the Boolean the action runner
            // returns.
            26 -> {
                if (!handler.singleLine) {
                    handler.applyCommands(ListHelpers.single(CommitTextCommand("\n", 1)))
                } else {
                    val callbacks = handler.state.callbacks
                    consumed.element = callbacks.owner.actionRunner.runAction(handler.imeAction)
                }
            }
            // A tab is committed only in multi-line fields. Single-line fields set consumed to
            // false, so the key is reported as not handled.
            27 -> {
                if (!handler.singleLine) {
                    handler.applyCommands(ListHelpers.single(CommitTextCommand("\t", 1)))
                } else {
                    consumed.element = false
                }
            }
            // Selects the whole text, from 0 to its length. For "abc" the selection becomes 0..3.
            // Empty text is left alone.
            28 -> {
                prepared.cachedX.value = null
                val text = prepared.text
                if (text.plainText.length > 0) {
                    prepared.setSelection(0, text.plainText.length)
                }
            }
            // Cases 29 to 44 are the selecting variants: each runs the move of its plain
            // counterpart and then calls extendSelection. Unlike case 4, moveLeft here runs even
            // when the selection is a range.
            29 -> {
                prepared.moveLeft()
                prepared.extendSelection()
            }
            30 -> {
                prepared.moveRight()
                prepared.extendSelection()
            }
            31 -> {
                val cachedX = prepared.cachedX
                cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (prepared.isLtr()) {
                        cachedX.value = null
                        if (prepared.text.plainText.length > 0) {
                            val offset = prepared.previousWord()
                            if (offset != null) {
                                val index = offset.toInt()
                                prepared.setSelection(index, index)
                            }
                        }
                    } else {
                        cachedX.value = null
                        if (prepared.text.plainText.length > 0) {
                            val offset = prepared.nextWord()
                            if (offset != null) {
                                val index = offset.toInt()
                                prepared.setSelection(index, index)
                            }
                        }
                    }
                }
                // extendSelection runs even when the move was skipped because the text was empty
                // or the word offset was null.
                prepared.extendSelection()
            }
            32 -> {
                val cachedX = prepared.cachedX
                cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (prepared.isLtr()) {
                        cachedX.value = null
                        if (prepared.text.plainText.length > 0) {
                            val offset = prepared.nextWord()
                            if (offset != null) {
                                val index = offset.toInt()
                                prepared.setSelection(index, index)
                            }
                        }
                    } else {
                        cachedX.value = null
                        if (prepared.text.plainText.length > 0) {
                            val offset = prepared.previousWord()
                            if (offset != null) {
                                val index = offset.toInt()
                                prepared.setSelection(index, index)
                            }
                        }
                    }
                }
                prepared.extendSelection()
            }
            33 -> {
                prepared.moveToPreviousParagraph()
                prepared.extendSelection()
            }
            34 -> {
                prepared.moveToNextParagraph()
                prepared.extendSelection()
            }
            35 -> {
                prepared.moveToLineStart()
                prepared.extendSelection()
            }
            36 -> {
                prepared.moveToLineEnd()
                prepared.extendSelection()
            }
            37 -> {
                prepared.cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveToLineStart()
                    } else {
                        prepared.moveToLineEnd()
                    }
                }
                prepared.extendSelection()
            }
            38 -> {
                prepared.cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveToLineEnd()
                    } else {
                        prepared.moveToLineStart()
                    }
                }
                prepared.extendSelection()
            }
            39 -> {
                if (prepared.text.plainText.length > 0) {
                    val layout = prepared.layout
                    if (layout != null) {
                        val offset = prepared.lineOffset(layout, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.extendSelection()
            }
            40 -> {
                if (prepared.text.plainText.length > 0) {
                    val layout = prepared.layout
                    if (layout != null) {
                        val offset = prepared.lineOffset(layout, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.extendSelection()
            }
            41 -> {
                if (prepared.text.plainText.length > 0) {
                    val layoutHolder = prepared.layoutHolder
                    if (layoutHolder != null) {
                        val offset = prepared.pageOffset(layoutHolder, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.extendSelection()
            }
            42 -> {
                if (prepared.text.plainText.length > 0) {
                    val layoutHolder = prepared.layoutHolder
                    if (layoutHolder != null) {
                        val offset = prepared.pageOffset(layoutHolder, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.extendSelection()
            }
            43 -> {
                prepared.cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    prepared.setSelection(0, 0)
                }
                prepared.extendSelection()
            }
            44 -> {
                prepared.cachedX.value = null
                val text = prepared.text
                if (text.plainText.length > 0) {
                    val length = text.plainText.length
                    prepared.setSelection(length, length)
                }
                prepared.extendSelection()
            }
            45 -> {
                prepared.cachedX.value = null
                if (prepared.text.plainText.length > 0) {
                    // The lower 32 bits of the packed selection hold its end.
                    val position = (prepared.selection and 0xffffffffL).toInt()
                    // For start 2 and end 7 the caret lands at 7. A reversed range from 7 to 2
                    // lands at 2, because end is taken as stored.
                    prepared.setSelection(position, position)
                }
            }
            // Undo records the current text and selection when a history exists, then pops the
            // undo stack. The top entry moves onto the redo stack, and the entry below it becomes
            // the restored value. With fewer than two entries, nothing is restored and
            // onValueChange is not called.
            46 -> {
                val history = handler.undoHistory
                if (history != null) {
                    val selection = prepared.selection
                    val text = prepared.text
                    // The recorded snapshot is a copy of the initial value carrying the prepared
                    // text and selection.
                    history.record(EditorValue.copyOf(prepared.initialValue, text, selection, 4))
                }
                val undoHistory = handler.undoHistory
                if (undoHistory != null) {
                    val top = undoHistory.undoStack
                    val below = top?.next as StackNode?
                    val restored: EditorValue?
                    if (top != null && below != null) {
                        undoHistory.undoStack = below
                        // size tracks the total plain-text length of the undo entries. Popping an
                        // entry whose text is "abc" subtracts 3.
                        undoHistory.size -= (top.item as EditorValue).text.plainText.length
                        val undone = top.item as EditorValue
                        val redoTop = undoHistory.redoStack
                        undoHistory.redoStack = StackNode(20, redoTop, undone)
                        restored = below.item as EditorValue
                    } else {
                        restored = null
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }
            // Redo moves the top redo entry back onto the undo stack, adds its text length to size
            // (the reverse of the subtraction in case 46) and restores it. Nothing is recorded
            // first, and a single redo entry is enough.
            47 -> {
                val history = handler.undoHistory
                if (history != null) {
                    val top = history.redoStack
                    val restored: EditorValue?
                    if (top != null) {
                        history.redoStack = top.next as StackNode?
                        val redone = top.item as EditorValue
                        val undoTop = history.undoStack
                        history.undoStack = StackNode(20, undoTop, redone)
                        val size = history.size
                        history.size = redone.text.plainText.length + size
                        restored = top.item as EditorValue
                    } else {
                        restored = null
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }
            // Both case indexes are accepted and leave the selection and handler untouched.
            48, 49 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Emits the schedule screen's lazy items in a fixed order: schedule header and item, prompt
     * header and item, actions, results header, one item per result, and finally a loading
     * indicator or an empty-results item. Loading is checked first, so an empty list shown while
     * loading gets only the indicator.
     */
    private fun buildScheduleList(arg1: Any?): Any? {
        val scope = arg1 as LazyScope
        LazyScope.item(scope, "schedule-header", ScheduleSections.scheduleHeader, 2)
        val scheduleState = first as ScheduleState
        // The two content items share scheduleState and differ only in the first argument, 0 or 1.
        val scheduleItem = ScheduleItemContent(0, scheduleState)
        LazyScope.item(scope, "schedule-item", ComposableLambdaHolder(-1750251387, scheduleItem, true), 2)
        LazyScope.item(scope, "prompt-header", ScheduleSections.promptHeader, 2)
        val promptItem = ScheduleItemContent(1, scheduleState)
        LazyScope.item(scope, "prompt-item", ComposableLambdaHolder(-1251694585, promptItem, true), 2)

        val actions = second as ScheduleActions
        val uiState = third as MutableValue
        // The actions item receives the MutableValue itself, not a copy of its current value.
        val actionsItem = ActionsItemContent(actions, uiState, 1)
        LazyScope.item(scope, "actions-item", ComposableLambdaHolder(-1002416184, actionsItem, true), 2)

        LazyScope.item(scope, "results-header", ScheduleSections.resultsHeader, 2)
        // results is read once here. The loading and empty checks below read uiState.value again.
        val results = (uiState.value as ScheduleUiState).results
        val keyLambda = IndexedLambda(15)
        val size = results.size
        // The count, the key lambda, the content-type lambda and the content all capture this same
        // results list, so a given index names the same result in each.
        val itemKey = KeyedItemLambda(3, keyLambda, results)
        val itemContentType = ContentTypeLambda(3, results)
        val resultItem = ResultItemContent(0, results, actions)
        val resultContent = ComposableLambdaHolder(802480018, resultItem, true)
        (scope as LazyIntervalScope).items(size, itemKey, itemContentType, resultContent)

        if ((uiState.value as ScheduleUiState).isLoading) {
            LazyScope.item(scope, "loading-indicator", ScheduleSections.loadingIndicator, 2)
        } else if ((uiState.value as ScheduleUiState).results.isEmpty()) {
            LazyScope.item(scope, "results-empty-item", ScheduleSections.emptyResults, 2)
        }
        return Unit
    }

    /**
     * Adds the entry to the snapshot list right away and returns an EffectDisposer holding the
     * registry, the entry and the list. Adding the same entry twice leaves two copies, because the
     * list accepts duplicates.
     */
    private fun registerEntry(arg1: Any?): Any? {
        val entry = second as RegisteredEntry
        val entries = first as SnapshotStateList<Any?>
        entries.add(entry)
        val registry = third as EntryRegistry
        return EffectDisposer(registry, entry, entries, 2)
    }

    /**
     * Walks the model's items by index and turns each action entry, classification entry or
     * divider into menu content. Entries of any other type are skipped.
     */
    private fun buildTextMenu(arg1: Any?): Any? {
        val scope = arg1 as MenuBuilderScope
        val entries = (first as MenuModel).items()
        val size = entries.size
        for (index in 0 until size) {
            val entry = entries[index] as MenuEntry
            if (entry is MenuActionEntry) {
                val label = LabelLambda(4, entry)
                // An iconRes of 0 means no icon content is built for the entry.
                val icon = if (entry.iconRes == 0) {
                    null
                } else {
                    val iconContent = IconLambda(5, entry)
                    ComposableLambdaHolder(-1930700965, iconContent, true)
                }
                val handler = third as MenuHandler
                MenuBuilderScope.item(scope, label, icon, ActionLambda(14, entry, handler), 6)
            } else if (entry is ClassificationEntry) {
                // Classification entries need a Context. When second is null, they are left out of
                // the menu.
                val context = second as Context?
                if (context != null) {
                    val actionIndex = entry.actionIndex
                    val classification = entry.classification
                    // A negative actionIndex makes the classification itself the item, supplying
                    // the label, the optional icon and an ActionLambda built with the context.
                    // Otherwise one action from the classification is shown.
                    if (actionIndex < 0) {
                        val label = LabelLambda(5, classification)
                        val drawable = classification.icon
                        val icon = if (drawable != null) {
                            val iconContent = IconLambda(6, drawable)
                            ComposableLambdaHolder(-1123224187, iconContent, true)
                        } else {
                            null
                        }
                        MenuBuilderScope.item(scope, label, icon, ActionLambda(context, classification), 6)
                    } else {
                        // actionIndex is used directly as a list index, so a non-negative value
                        // must be below the number of actions.
                        val action = classification.actions[actionIndex]
                        val isFirst = actionIndex == 0
                        val label = LabelLambda(6, action)
                        // The first action, at index 0, always gets an icon. Later actions get one
                        // only when shouldShowIcon returns true.
                        val icon = if (!isFirst && !action.shouldShowIcon()) {
                            null
                        } else {
                            val iconContent = IconLambda(7, action)
                            ComposableLambdaHolder(-1261173016, iconContent, true)
                        }
                        MenuBuilderScope.item(scope, label, icon, DeferredAction(18, action), 6)
                    }
                }
            } else if (entry is MenuDivider) {
                val divider = MenuDefaults.divider
                // Dividers are appended straight to scope.entries instead of going through
                // MenuBuilderScope.item.
                scope.entries.add(divider)
            }
        }
        return Unit
    }

    /**
     * Runs the action in first on every tap. Only for an enabled, editable controller does it then
     * focus the field if needed, clear the handle state and move the selection to the tapped
     * offset.
     */
    private fun onTap(arg1: Any?): Any? {
        val position = arg1 as OffsetValue
        (first as ActionLambda).invoke()
        val controller = second as TextSelectionController
        if (controller.isEnabled && controller.isEditable) {
            if (!controller.isFocused) {
                (third as RequestFocusLambda).invoke()
                // The floating toolbar is turned on only by the tap that focuses the field, and
                // only when the field already has text.
                if (controller.fieldState.currentValue().text.length > 0) {
                    controller.setShowFloatingToolbar(true)
                }
            }
            controller.setHandleState(HandleState.None)
            // The tapped position is mapped to a text offset through layoutMapper before
            // updateSelection is called.
            val packed = position.packed
            val mapper = controller.layoutMapper
            controller.updateSelection(E1_2.u(mapper, mapper.offsetAt(packed)))
        }
        return Unit
    }

    /**
     * Starts a cursor-handle drag from the anchor point of the cursor rectangle. It stores that
     * point in the LongRef in first, zeroes the LongRef in third, marks the controller as dragging
     * and records a window position. arg1 is not read.
     */
    private fun onDragStart(arg1: Any?): Any? {
        val controller = second as TextSelectionController
        val start = RectMath.toOffset(controller.cursorRect().anchorPoint())
        val dragStart = first as Ref.LongRef
        dragStart.element = start
        (third as Ref.LongRef).element = 0L
        controller.isDragging.value = true
        val coordinates = controller.layoutCoordinates()
        val windowOffset = if (coordinates != null) {
            // localToWindow is called with origin 0L, which gives the window position of the
            // field's origin.
            coordinates.localToWindow(0L)
        } else {
            // Packed offset used when no coordinates are attached.
            9205357640488583168L
        }
        controller.dragPosition.value = OffsetValue(windowOffset)
        // Passes the value just stored in dragStart, so the handle drag begins at the cursor
        // anchor.
        controller.startHandleDrag(HandleKind.Cursor, dragStart.element)
        return Unit
    }

    /**
     * Adds Cut, Copy, Paste, Select All and Autofill between two separators, each only when its
     * condition holds. The click objects are built even for items that end up left out. Cut, Copy
     * and Paste launch their blocks on the scope in second through LaunchingAction variant 0.
     */
    private fun buildFieldContextMenu(arg1: Any?): Any? {
        val builder = arg1 as ContextMenuBuilder
        builder.separator()

        val cut = ContextMenuItem.Cut
        val controller = first as TextSelectionController
        // Cut needs a non-collapsed selection, an editable controller and a field that is not a
        // password field. Copy, below, drops only the edit requirement.
        val canCut = !TextRangeValue.isCollapsed(controller.fieldState.currentValue().selection) &&
            controller.canEdit() && !controller.isPassword
        val cutBlock = CutBlock(controller, null)
        val scope = second as TaskScope
        val cutAction = LaunchingAction(scope, cutBlock, 0)
        val noHandle = HandleState.None
        val context = third as Context
        val resources = context.resources
        val cutClick = MenuItemClick(cutAction, null, controller, noHandle, 5)
        if (canCut) {
            ContextMenuItems.add(builder, cut.itemKey(), cut.title(resources), cut.order(), cutClick)
        }

        val copy = ContextMenuItem.Copy
        val canCopy = !TextRangeValue.isCollapsed(controller.fieldState.currentValue().selection) && !controller.isPassword
        val copyBlock = CopyBlock(controller, null)
        val copyAction = LaunchingAction(scope, copyBlock, 0)
        val resources1 = context.resources
        val copyClick = MenuItemClick(copyAction, null, controller, noHandle, 5)
        if (canCopy) {
            ContextMenuItems.add(builder, copy.itemKey(), copy.title(resources1), copy.order(), copyClick)
        }

        val paste = ContextMenuItem.Paste
        val canPaste = if (controller.canEdit()) {
            if (controller.clipboardStatus.hasText) {
                true
            } else {
                // When the cached clipboard status has no text, the check hook is invoked if
                // present. Paste still stays hidden in this build, because false is returned
                // either way.
                controller.onClipboardCheck?.invoke()
                false
            }
        } else {
            false
        }
        val pasteBlock = PasteBlock(controller, null)
        val pasteAction = LaunchingAction(scope, pasteBlock, 0)
        val resources2 = context.resources
        val pasteClick = MenuItemClick(pasteAction, null, controller, noHandle, 5)
        if (canPaste) {
            ContextMenuItems.add(builder, paste.itemKey(), paste.title(resources2), paste.order(), pasteClick)
        }

        val selectAll = ContextMenuItem.SelectAll
        val fieldState = controller.fieldState
        // Select All is hidden once the selection already covers the whole text. For "abc"
        // selected from 0 to 3, the item is not shown.
        val canSelectAll = TextRangeValue.max(fieldState.currentValue().selection) -
            TextRangeValue.min(fieldState.currentValue().selection) != fieldState.currentValue().text.length
        val selectionHandle = HandleState.Selection
        val afterSelectAll = SelectionLambda(controller, 1)
        val selectAllAction = SelectionLambda(controller, 2)
        val resources3 = context.resources
        // Select All is the only item in this menu with a follow-up lambda and
        // HandleState.Selection. The other items pass null and HandleState.None.
        val selectAllClick = MenuItemClick(selectAllAction, afterSelectAll, controller, selectionHandle, 5)
        if (canSelectAll) {
            ContextMenuItems.add(builder, selectAll.itemKey(), selectAll.title(resources3), selectAll.order(), selectAllClick)
        }

        val autofill = ContextMenuItem.Autofill
        // Autofill is offered only for an editable field with a collapsed caret.
        val canAutofill = controller.canEdit() && TextRangeValue.isCollapsed(controller.fieldState.currentValue().selection)
        val autofillAction = SelectionLambda(controller, 3)
        val resources4 = context.resources
        val autofillClick = MenuItemClick(autofillAction, null, controller, noHandle, 5)
        if (canAutofill) {
            ContextMenuItems.add(builder, autofill.itemKey(), autofill.title(resources4), autofill.order(), autofillClick)
        }
        builder.separator()
        return Unit
    }

    /**
     * Applies the transform spec in third to the whole buffer, from 0 to the current plain-text
     * length (0..4 for "abcd"). first is not read.
     */
    private fun applyTransformation(arg1: Any?): Any? {
        val buffer = arg1 as TextBufferRef
        val length = buffer.current.value.text.plainText.length
        val target = second as TextTransformTarget
        TextTransformer.transform(target, third as TransformSpec, buffer, 0, length)
        return Unit
    }

    /**
     * Forwards the pointer position and the adjustment to the drag observer. When the observer
     * reports it handled the extend, the change is consumed and the flag in third is set. The flag
     * is never reset here, so it stays true once any extend succeeds.
     */
    private fun onSelectionExtend(arg1: Any?): Any? {
        val change = arg1 as PointerChange
        val position = change.position
        val adjustment = second as SelectionAdjustment
        if ((first as SelectionDragObserver).onExtend(position, adjustment)) {
            change.consume()
            (third as Ref.BooleanRef).element = true
        }
        return Unit
    }

    /**
     * Same steps as onSelectionExtend, but using the field's drag observer type.
     */
    private fun onFieldSelectionExtend(arg1: Any?): Any? {
        val change = arg1 as PointerChange
        val position = change.position
        if ((first as FieldSelectionDragObserver).onExtend(position, second as SelectionAdjustment)) {
            change.consume()
            (third as Ref.BooleanRef).element = true
        }
        return Unit
    }

    /**
     * Builds the same five items as the controller menu, but from a FieldSelectionState with
     * different rules: editability comes from editableState, there is no password check, and Paste
     * needs a clip with a text MIME type. Clicks go through MenuActionWrapper, with
     * LaunchingAction variant 1.
     */
    private fun buildStateContextMenu(arg1: Any?): Any? {
        val builder = arg1 as ContextMenuBuilder
        builder.separator()

        val cut = ContextMenuItem.Cut
        val selectionState = first as FieldSelectionState
        val canCut = !TextRangeValue.isCollapsed(selectionState.currentValue().selection) &&
            (selectionState.editableState.value as Boolean)
        val cutBlock = FieldCutBlock(selectionState, null)
        val scope = second as TaskScope
        val cutAction = LaunchingAction(scope, cutBlock, 1)
        val context = third as Context
        val resources = context.resources
        val cutClick = MenuActionWrapper(cutAction, null, 1)
        if (canCut) {
            ContextMenuItems.add(builder, cut.itemKey(), cut.title(resources), cut.order(), cutClick)
        }

        val copy = ContextMenuItem.Copy
        val collapsed = TextRangeValue.isCollapsed(selectionState.currentValue().selection)
        val copyBlock = FieldCopyBlock(selectionState, null)
        val copyAction = LaunchingAction(scope, copyBlock, 1)
        val resources1 = context.resources
        val copyClick = MenuActionWrapper(copyAction, null, 1)
        // Copy depends only on a non-collapsed selection in this menu.
        if (!collapsed) {
            ContextMenuItems.add(builder, copy.itemKey(), copy.title(resources1), copy.order(), copyClick)
        }

        val paste = ContextMenuItem.Paste
        val canPaste = if (selectionState.editableState.value as Boolean) {
            val clipEntry = selectionState.clipEntryState.value as ClipEntryRef?
            if (clipEntry != null) {
                clipEntry.clipData.description.hasMimeType("text/*")
            } else {
                false
            }
        } else {
            false
        }
        val pasteBlock = FieldPasteBlock(selectionState, null)
        val pasteAction = LaunchingAction(scope, pasteBlock, 1)
        val resources2 = context.resources
        val pasteClick = MenuActionWrapper(pasteAction, null, 1)
        if (canPaste) {
            ContextMenuItems.add(builder, paste.itemKey(), paste.title(resources2), paste.order(), pasteClick)
        }

        val selectAll = ContextMenuItem.SelectAll
        // This is the same whole-text rule as the other menu, measured on the plain text.
        val canSelectAll = TextRangeValue.max(selectionState.currentValue().selection) -
            TextRangeValue.min(selectionState.currentValue().selection) !=
            selectionState.currentValue().text.plainText.length
        val afterSelectAll = FieldSelectionLambda(selectionState, 0)
        val selectAllAction = FieldSelectionLambda(selectionState, 1)
        val resources3 = context.resources
        val selectAllClick = MenuActionWrapper(selectAllAction, afterSelectAll, 1)
        if (canSelectAll) {
            ContextMenuItems.add(builder, selectAll.itemKey(), selectAll.title(resources3), selectAll.order(), selectAllClick)
        }

        val autofill = ContextMenuItem.Autofill
        // As in the other menu, Autofill needs an editable state and a collapsed caret.
        val canAutofill = (selectionState.editableState.value as Boolean) &&
            TextRangeValue.isCollapsed(selectionState.currentValue().selection)
        val autofillAction = FieldSelectionLambda(selectionState, 2)
        val resources4 = context.resources
        val autofillClick = MenuActionWrapper(autofillAction, null, 1)
        if (canAutofill) {
            ContextMenuItems.add(builder, autofill.itemKey(), autofill.title(resources4), autofill.order(), autofillClick)
        }
        builder.separator()
        return Unit
    }

    /**
     * Returns the state with its painter replaced. Loading states take the painter in first.
     * Loaded states take second when the result's source is a ResultMarker and third otherwise. A
     * null replacement painter, or any other state type, returns the input unchanged.
     */
    private fun replaceImageState(arg1: Any?): Any? {
        var state = arg1 as ImageState
        if (state is LoadingImageState) {
            val painter = first as PainterRef?
            if (painter != null) {
                state = LoadingImageState(painter)
            }
        } else if (state is LoadedImageState) {
            val result = state.result
            if (result.source is ResultMarker) {
                val painter = second as PainterRef?
                if (painter != null) {
                    state = LoadedImageState(painter, result)
                }
            } else {
                val painter = third as PainterRef?
                if (painter != null) {
                    state = LoadedImageState(painter, result)
                }
            }
        }
        return state
    }

    /**
     * Returns the result of the imported call. Note that third is passed before second, followed
     * by the lazy scope.
     */
    private fun helpCenterItems(arg1: Any?): Any? {
        val scope = arg1 as LazyScope
        return io.intercom.android.sdk.m5.helpcenter.ui.c(
            first as MutableValue,
            third as Function1<Any?, Any?>,
            second as Function1<Any?, Any?>,
            scope,
        )
    }

    /**
     * Passes the three ActionCallbacks in slot order, then the item type, and returns the call's
     * result.
     */
    private fun homeSpaceItem(arg1: Any?): Any? {
        val type = arg1 as SpaceItemType
        return io.intercom.android.sdk.m5.home.ui.g(
            first as ActionCallback,
            second as ActionCallback,
            third as ActionCallback,
            type,
        )
    }

    /**
     * Passes the owner, view model and context from the slots, plus the effect scope, and returns
     * the call's result.
     */
    private fun conversationEffect(arg1: Any?): Any? {
        val scope = arg1 as EffectScope
        return io.intercom.android.sdk.m5.navigation.b(
            first as LifecycleOwner,
            second as ConversationViewModel,
            third as Context,
            scope,
        )
    }

    /**
     * Passes third, a callback, before second, a String, with the selected choice last, and
     * returns the call's result.
     */
    private fun onChoiceSelected(arg1: Any?): Any? {
        val choice = arg1 as String
        return io.intercom.android.sdk.survey.ui.questiontype.choice.a(
            first as Answer,
            third as Function1<Any?, Any?>,
            second as String,
            choice,
        )
    }

    /**
     * Passes the attribute data and the two states from the slots, plus the entered text, and
     * returns the call's result.
     */
    private fun collectAttribute(arg1: Any?): Any? {
        val input = arg1 as String
        return io.intercom.android.sdk.views.compose.g(
            first as AttributeData,
            second as MutableValue,
            third as MutableValue,
            input,
        )
    }

    /**
     * Places the anchor at the origin and then places the overlay near the anchor's top end. The
     * offsets are chosen by whether the overlay is wider than the compact width token. x is the
     * smaller of anchor width minus offsetX and the end alignment line minus overlay width. y is
     * the larger of offsetY minus overlay height and the top alignment line.
     */
    private fun placeAnchored(arg1: Any?): Any? {
        val placement = arg1 as PlacementScopeRef
        val overlay = first as PlaceableRef
        val overlayWidth = overlay.width
        val threshold = SizeTokens.compactWidth
        val measureScope = second as MeasureScopeRef
        // The comparison is strict, so an overlay exactly at the threshold width uses the narrow
        // offsets.
        val wide = overlayWidth > measureScope.roundToPx(threshold)
        val offsetX = if (wide) AnchoredLayoutValues.wideOffsetX else AnchoredLayoutValues.narrowOffset
        val offsetY = if (wide) AnchoredLayoutValues.wideOffsetY else AnchoredLayoutValues.narrowOffset
        val anchor = third as PlaceableRef
        PlacementScopeRef.place(placement, anchor, 0, 0)
        // Anchor width 100, offsetX of 8px, an end line at 120 and overlay width 30 give min(92,
        // 90) = 90.
        val x = Math.min(
            anchor.width - measureScope.roundToPx(offsetX),
            placement.alignmentValue(AnchoredLayoutValues.endLine, Float.POSITIVE_INFINITY).toInt() - overlay.width,
        )
        // The negated height lifts the overlay above offsetY. Height 40 with offsetY of 4px gives
        // -36, unless the top alignment line is larger.
        val negativeHeight = -overlay.height
        PlacementScopeRef.place(
            placement,
            overlay,
            x,
            Math.max(
                measureScope.roundToPx(offsetY) + negativeHeight,
                placement.alignmentValue(AnchoredLayoutValues.topLine, Float.NEGATIVE_INFINITY).toInt(),
            ),
        )
        return Unit
    }

    /**
     * Reads a packed gap size from the provider in first. For a positive gap width, it computes a
     * rectangle around the aligned gap and applies it with clipRect (op 0) while drawing the
     * content. A width of 0 or less draws the content with no clip.
     */
    private fun drawWithGap(arg1: Any?): Any? {
        val scope = arg1 as DrawContentScope
        val gapSize = ((first as ValueProvider).get() as SizeValue).packed
        // The high 32 bits of the packed size hold the width as float bits, and the low 32 bits
        // hold the height.
        val gapWidth = Float.fromBits((gapSize shr 32).toInt())
        if (gapWidth > 0.0f) {
            val drawScope = scope as LayoutDrawScope
            val gapPadding = drawScope.toPx(OutlineTokens.gap)
            val direction = drawScope.layoutDirection
            val padding = second as PaddingSpec
            val left = drawScope.toPx(padding.leftPadding(direction))
            val right = drawScope.toPx(padding.rightPadding(drawScope.layoutDirection))
            val roundedGap = MathHelpers.roundToInt(gapWidth)
            val drawParams = drawScope.drawParams
            // available is the draw width minus both horizontal paddings, rounded. The rounded gap
            // is aligned within it.
            val available = MathHelpers.roundToInt(Float.fromBits((drawParams.size() shr 32).toInt()) - left - right)
            val alignDirection = drawScope.layoutDirection
            // With draw width 200 and paddings of 16 on each side, available is 168. An alignment
            // that centers a gap of 40 returns 64, so the gap starts at 80.
            val gapStart = (third as HorizontalAlignmentRef).align(roundedGap, available, alignDirection) + left
            val two = 2f
            val halfGap = gapWidth / two
            val gapCenter = gapStart + halfGap
            // Continuing the example with gapPadding 4, the center is 100 and the clip spans 76 to
            // 124, clamped to 0 and the draw width.
            val clipLeft = RangeHelpers.atLeast(gapCenter - halfGap - gapPadding, 0.0f)
            val clipRight = RangeHelpers.atMost(gapCenter + halfGap + gapPadding, Float.fromBits((drawParams.size() shr 32).toInt()))
            val gapHeight = Float.fromBits((gapSize and 0xffffffffL).toInt())
            // The band is centered vertically on y = 0. A gap height of 10 gives -5..5, which
            // straddles the top edge.
            val clipTop = -gapHeight / two
            val clipBottom = gapHeight / two
            val drawContext = drawParams.drawContext
            // The size is saved before the canvas state, so the finally block can restore both
            // even when drawContent throws.
            val savedSize = drawContext.currentSize()
            drawContext.canvas().save()
            try {
                (drawContext.transform as ClipTransform).clipRect(clipLeft, clipTop, clipRight, clipBottom, 0)
                drawScope.drawContent()
            } finally {
                CanvasStateHelpers.restore(drawContext, savedSize)
            }
        } else {
            (scope as LayoutDrawScope).drawContent()
        }
        return Unit
    }

    /**
     * Writes three states from the new coordinates: the parent's size as an IntSize (0L when there
     * is no parent), the bounds in window, and the center of those bounds.
     */
    private fun updateCoordinates(arg1: Any?): Any? {
        val coordinates = arg1 as LayoutCoords
        val parent = coordinates.parent()
        val parentSize = if (parent != null) {
            SizeConversions.toIntSize(parent.size())
        } else {
            0L
        }
        (first as MutableValue).value = IntSizeValue(parentSize)
        val bounds = CoordinatesHelpers.boundsInWindow(coordinates)
        val boundsState = second as MutableValue
        boundsState.value = bounds
        // The center is read back from the state just written, so it matches the stored bounds.
        val center = (boundsState.value as RectValue).center()
        (third as MutableValue).value = OffsetValue(center)
        return Unit
    }

    /**
     * Adds a LifecycleCallbackObserver (variant 2) wrapping the callback in third to the owner in
     * first. It returns an EffectDisposer holding the ActionCallback from second, the owner and
     * the observer. arg1 is not read.
     */
    private fun observeWithCallback(arg1: Any?): Any? {
        val observer = LifecycleCallbackObserver(2, third as Function1<*, *>)
        val owner = first as LifecycleOwner
        owner.lifecycle.addObserver(observer)
        return EffectDisposer(second as ActionCallback, owner, observer)
    }

    /**
     * Sets the semantics action key on the receiver to a LabeledAction. Its label is the possibly
     * null String in first, and its body is built from the scope in second and the expandable
     * state in third.
     */
    private fun setLabeledAction(arg1: Any?): Any? {
        val receiver = arg1 as SemanticsScope
        val scope = second as TaskScope
        val state = third as ExpandableState
        val actionBody = io.intercom.android.sdk.m5.helpcenter.ui.components.b_2(14, scope, state)
        val key = SemanticsKeys.action
        val label = first as String?
        val action = LabeledAction(label, actionBody)
        (receiver as SemanticsConfig).set(key, action)
        return Unit
    }
}
