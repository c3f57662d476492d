/*
 * SwitchLambda is a single-argument function object whose body is chosen by kind, with primary and
 * secondary as the two captured values. Each invoke casts p1, primary and secondary to the types
 * that branch expects, so a kind paired with the wrong captured values fails with a
 * ClassCastException only when invoked. The branches cover canvas drawing, accessibility listener
 * registration on resume, focus handling, feedback and message action events, rebuilding
 * conversation turns from responses, edit command formatting and reading a Parcel value. Most
 * branches return Unit, but kind 15 returns a String, kinds 19 to 21 return a rebuilt
 * ConversationTurn, and kind 6 returns what cacheScope.b returns. Kind 6 creates a kind 7 instance
 * as its draw body.
 */
package app.fling

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.focus.FocusState
import G3.f
import J3.P0
import J3.a0
import J3.g0
import J3.o0
import J3.t
import J3.v
import a4.l0
import a4.x
import actions.ActionOrigin
import actions.Feedback
import actions.FeedbackAction
import actions.FeedbackContext
import actions.MediaActionContext
import actions.MessageAction
import actions.OptionAction
import analytics.ActionSurface
import android.graphics.Canvas
import android.os.Build
import android.os.Parcel
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import chat.Attachment
import chat.ConversationTurn
import chat.GenerationState
import chat.MessageType
import chat.ResponseMessage
import chat.Texts
import chat.TurnAction
import chat.TurnActionEvent
import chips.Chip
import content.FormulaLayout
import content.ResponseMapper
import dispatch.EventDispatcher
import events.ActionEvent
import events.EventSink
import app.image.model.FeedbackEvent
import feedback.FeedbackViewModel
import feedback.SubmitFeedbackTask
import formula.FormulaState
import forms.FormField
import grok_api.Response
import imaging.ImageLayer
import java.time.Instant
import java.util.concurrent.CancellationException
import loading.FinishedResource
import loading.ReadyResource
import loading.Resource
import media.MediaItem
import messages.Message
import messages.MessageOption
import selection.SelectableItem
import selection.SelectionTracker
import toggles.ToggleState
import G3.a
import H3.a
import H3.b
import y4.X
import y4.a
import y4.b
import z2.E0
import E3.b

/** Объединённая лямбда: [kind] выбирает тело, [primary] и [secondary] — захваченные значения. */
class SwitchLambda(
  @JvmField val kind: Int,
  @JvmField val primary: Any?,
  @JvmField val secondary: Any?,
) : (Any?) -> Any? {

  // Первый аргумент не используется.
  constructor(owner: U4_2, state: z2.J0_2, target: MutableState<*>) : this(5, state, target)

  /**
   * The suppression covers the casts to MutableState<Any?> and to function types, whose type
   * arguments are not checked at runtime, so a wrong argument type surfaces inside the called
   * function rather than here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // Any kind outside 0 to 28 falls through to the Parcel branch, so such an instance needs a
    // Parcel in primary and a ClassLoader or null in secondary.
    return when (kind) {
      0 -> {
        val scope = (p1 as ContentDrawScope) as a4.S_2
        scope.b()
        // The !! means a null T0 in the captured e2_2 throws NullPointerException before anything
        // is drawn with the color.
        val colorState = (secondary as e2_2).T0!!
        val color = (colorState.d() as H3.B_2).a
        J3.f_2.t(scope, primary as H3.k_2, H3.z0_2(color), 0.0f, null, 60)
        Unit
      }
      1 -> {
        val drawScope = p1 as ContentDrawScope
        val state = primary as m_2
        val x = y4.j_2.a(y5_2.q(state))
        val scope = drawScope as a4.S_2
        val px = scope.l0(x)
        val py = scope.l0(y4.j_2.b(y5_2.q(state)))
        // упаковка двух float в long
        val center = (px.toRawBits().toLong() shl 32) or (py.toRawBits().toLong() and 0xffffffffL)
        val handleRadius = scope.l0(n3.Y_2.g) / 2.0f
        val size = state.i()
        val canvasScope = scope.x
        // The radius is half the handle size scaled by w0(size) over w0(n3.Y_2.b). For example, a
        // half size of 12 with w0 values of 48 and 32 gives a radius of 18.
        val radius = handleRadius * canvasScope.w0(size) / canvasScope.w0(n3.Y_2.b)
        val colors = secondary as g5_2
        val selectorColor = colors.b
        val black = H3.B_2.b
        // Both P0 calls use the same radius and center and differ only in color and their fifth
        // argument. scope.b() runs between them.
        J3.f_2.P0(scope, black, radius, center, 0, 56)
        scope.b()
        J3.f_2.P0(scope, selectorColor, radius, center, 11, 56)
        val trackWidth = scope.l0(n3.Y_2.h)
        // Math.cos and Math.sin take radians, so state.f holds an angle in radians. An angle of 0
        // gives an offset of (radius, 0), and π/2 gives roughly (0, radius). state.f is read
        // separately for each axis.
        val dx = Math.cos((state.f.d() as Number).toFloat().toDouble()).toFloat() * radius
        val dy = Math.sin((state.f.d() as Number).toFloat().toDouble()).toFloat() * radius
        val lineEnd = G3.e_2.f(
          center,
          (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL),
        )
        // The line runs from Va.v0_2.y(canvasScope.g()) to the rotated end point with trackWidth.
        // The next P0 call reuses that same start point with half of the converted n3.Y_2.e.
        J3.f_2.g0(scope, selectorColor, Va.v0_2.y(canvasScope.g()), lineEnd, trackWidth, 0, 3, 240)
        J3.f_2.P0(scope, selectorColor, scope.l0(n3.Y_2.e) / 2, Va.v0_2.y(canvasScope.g()), 0, 120)
        J3.f_2.P0(scope, colors.e, radius, center, 4, 56)
        Unit
      }
      2 -> {
        val scope = p1 as J3.f_2
        val layer = primary as ImageLayer
        // The image layer is passed with its own blendMode, then secondary is passed with a fixed
        // blend argument on the same scope. The order of the two calls is the order in which they
        // reach a0.
        J3.f_2.a0(scope, layer.image, 0L, 0L, 0.0f, null, null, layer.blendMode, 62)
        J3.f_2.a0(scope, secondary as H3.u, 0L, 0L, 0.0f, null, null, 6, 62)
        Unit
      }
      3 -> {
        // Only ON_RESUME does anything, and every other lifecycle event is ignored. Each state
        // value is seeded from the manager's current flag before its listener is added, so the
        // value is correct even before the first callback.
        if ((p1 as Lifecycle.Event) === Lifecycle.Event.ON_RESUME) {
          val listener = primary as l3.e0
          val manager = secondary as AccessibilityManager
          listener.Z.value = manager.isEnabled
          manager.addAccessibilityStateChangeListener(listener)
          val touchListener = listener.y0
          if (touchListener != null) {
            touchListener.a.value = manager.isTouchExplorationEnabled
            manager.addTouchExplorationStateChangeListener(touchListener)
          }
          // The services listener is used only on SDK 33 and above and only when z0 is non-null.
          // Its two values are seeded from l3.e0.c and l3.e0.d before C4.v_2.a registers it.
          if (Build.VERSION.SDK_INT >= 33) {
            val servicesListener = listener.z0
            if (servicesListener != null) {
              servicesListener.a.value = l3.e0.c(manager)
              servicesListener.b.value = l3.e0.d(manager)
              C4.v_2.a(manager, F1.z_2.d(servicesListener))
            }
          }
        }
        Unit
      }
      4 -> {
        val focusState = p1 as FocusState
        // The block built from the focus state and the captured U5_2 is passed with the
        // CoroutineScope held in primary to Of.D_2.B.
        val block = l3.I_2(focusState, secondary as U5_2, null)
        Of.D_2.B(primary as kotlinx.coroutines.CoroutineScope, null, null, block, 3)
        Unit
      }
      5 -> {
        val size = p1 as G3.k_2
        // This is the branch built by the secondary constructor. The scale comes from the E0 state
        // of the captured z2.J0_2 and multiplies both packed halves of the incoming size.
        val scale = ((primary as z2.J0_2).E0.value as Number).toFloat()
        val width = Float.fromBits((size.a shr 32).toInt()) * scale
        val height = Float.fromBits((size.a and 0xffffffffL).toInt()) * scale
        val target = secondary as MutableState<Any?>
        // The target is written only when either half differs. For example, a size of 100×40 at
        // scale 1.5 gives 150×60, and nothing is written if the target already holds 150×60. A NaN
        // result never compares equal, so it is written on every call.
        if (Float.fromBits(((target.value as G3.k_2).a shr 32).toInt()) != width ||
          Float.fromBits(((target.value as G3.k_2).a and 0xffffffffL).toInt()) != height
        ) {
          val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
          target.value = G3.k_2(packed)
        }
        Unit
      }
      6 -> {
        val cacheScope = p1 as E3.h_2
        val size = cacheScope.x.g()
        val layoutDirection = cacheScope.x.layoutDirection
        // The outline is computed once per call of this branch from the cache scope's size and
        // layout direction. The kind 7 body built next reads the paint's color each time it runs,
        // so the color is read at draw time while the outline stays fixed to this size.
        val outline = (primary as H3.x0).createOutline_Pq9zytI(size, layoutDirection, cacheScope)
        val paint = secondary as P4_2
        val drawBody = SwitchLambda(7, outline, paint)
        cacheScope.b(E3.g_2(drawBody, 0))
      }
      7 -> {
        val scope = p1 as J3.f_2
        val color = (secondary as P4_2).a()
        H3.q0_2.p(scope, primary as Outline, color)
        Unit
      }
      8 -> {
        val feedback = p1 as String
        val viewModel = primary as FeedbackViewModel
        // The submit task is handed to Of.D_2.B on the view model's coroutineScope before the
        // captured flag is set to false.
        val task = SubmitFeedbackTask(viewModel, feedback, null)
        Of.D_2.B(viewModel.coroutineScope, null, null, task, 3)
        (secondary as MutableState<Any?>).value = false
        Unit
      }
      9 -> {
        val recomposer = primary as o3.O0_2
        val cause = secondary as Throwable?
        val failure = p1 as Throwable?
        synchronized(recomposer.b) {
          if (cause != null && failure != null && failure !is CancellationException) {
            M5.b_2.q(cause, failure)
          }
          recomposer.d = cause
          recomposer.t.k(null, Recomposer.State.ShutDown)
        }
        Unit
      }
      10 -> {
        val enabled = p1 as Boolean
        (primary as ToggleState).update(enabled)
        (secondary as (Any?) -> Any?).invoke(enabled)
        Unit
      }
      11 -> {
        val action = p1 as MessageAction
        val context = secondary as MediaActionContext
        val message = context.message
        // Unlike kind 12, this branch fixes the surface to Lightbox instead of taking it from a
        // context.
        val surface = ActionSurface.Lightbox
        val source = context.source
        // The origin is null when the context has no source. Otherwise the payload must be an
        // ActionOrigin or null, or the cast throws.
        val origin = if (source != null) source.payload() as ActionOrigin? else null
        val event = ActionEvent(action, message, surface, origin)
        (primary as (Any?) -> Any?).invoke(event)
        Unit
      }
      12 -> {
        val feedback = p1 as Feedback
        val context = secondary as FeedbackContext
        val action = FeedbackAction(feedback, context)
        val origin = context.origin
        val message = context.message
        val surface = context.surface
        val event = ActionEvent(action, message, surface, origin)
        ((primary as EventSink) as EventDispatcher).dispatch(event)
        Unit
      }
      13 -> {
        val feedback = p1 as Feedback
        val context = secondary as FeedbackContext
        val message = context.message
        val action = FeedbackAction(feedback, context)
        val origin = context.origin
        // The FeedbackEvent carries the message, action and origin. The context's surface is not
        // used, unlike in kind 12.
        val event = FeedbackEvent(message, action, origin)
        (primary as (Any?) -> Any?).invoke(event)
        Unit
      }
      14 -> {
        // Only the low 32 bits of p1.a are used, and the high half is ignored. For example, a
        // value of 0x00000064000000C8 yields 200.
        val height = ((p1 as y4.s_2).a and 0xffffffffL).toInt()
        val dp = (primary as y4.d_2).X(height)
        (secondary as (Any?) -> Any?).invoke(y4.h_2(dp))
        Unit
      }
      15 -> {
        val command = p1 as q4.h_2
        // The prefix is chosen by identity (===), so only the very same command instance as
        // primary gets " > ". Every other command gets three spaces, which keeps the lines
        // aligned.
        val builder = com.google.android.gms.internal.measurement.I2_2.r(
          if ((primary as q4.h_2?) === command) " > " else "   "
        )
        val text: String = when (command) {
          is q4.a_2 -> {
            val line = StringBuilder("CommitTextCommand(text.length=")
            // For commit and composing commands, only the text length and the cursor position are
            // written, never the text itself.
            line.append(command.a.Y.length)
            line.append(", newCursorPosition=")
            Texts.appendClosing(line, command.b, ')')
          }
          is q4.C_2 -> {
            val line = StringBuilder("SetComposingTextCommand(text.length=")
            line.append(command.a.Y.length)
            line.append(", newCursorPosition=")
            Texts.appendClosing(line, command.b, ')')
          }
          is q4.B_2 -> command.toString()
          is q4.f_2 -> command.toString()
          is q4.g_2 -> command.toString()
          is q4.D_2 -> command.toString()
          is q4.k_2 -> "FinishComposingTextCommand()"
          is q4.e_2 -> "DeleteAllCommand()"
          else -> {
            // simpleName is null for anonymous classes, which is why the placeholder is used.
            val name = command::class.simpleName
            "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
          }
        }
        builder.append(text).toString()
      }
      16 -> {
        val selected = p1 as Boolean
        val tracker = primary as SelectionTracker?
        if (tracker != null) {
          tracker.setSelected(secondary as SelectableItem, selected)
        }
        Unit
      }
      17 -> {
        val focusState = p1 as FocusState
        // Secondary's MediaItem, which may be null, reaches the callback only when F3.A_2.b()
        // returns true. Otherwise the callback receives null.
        val media = if ((focusState as F3.A_2).b()) secondary as MediaItem? else null
        (primary as (Any?) -> Any?).invoke(media)
        Unit
      }
      18 -> {
        val action = p1 as MessageAction
        val message = primary as Message?
        if (message != null) {
          (secondary as (Any?, Any?) -> Any?).invoke(message, action)
        }
        Unit
      }
      19 -> {
        val turn = p1 as ConversationTurn
        val type = MessageType.IMAGE_RESPONSE
        val state = primary as GenerationState
        val index = state.index
        // The new image-response message has empty text and takes its index and scale from the
        // GenerationState. Its images come from ef.t_2.U0 applied to the captured list, and the
        // turn is rebuilt through ConversationTurn.copy with this message.
        val images = ef.t_2.U0(secondary as ArrayList<*>)
        val scale = state.scale
        ConversationTurn.copy(
          turn, null,
          ResponseMessage(
            null, "", null, null, null, false, type, null, null, null, null, index, scale, images, 0,
            null, null, null, 1034173,
          ),
          null, null, null, 59,
        )
      }
      20 -> {
        val turn = p1 as ConversationTurn
        val response = secondary as Response
        val responseId = response.response_id
        val parentResponseId = response.parent_response_id
        // A missing parent response id becomes an empty string, as it also does in kind 21.
        val parentId = parentResponseId ?: ""
        ConversationTurn.copy(
          turn, null,
          ResponseMessage.copy(
            primary as ResponseMessage, responseId, null, null, null, null, false, null, null, null, parentId, 0,
            null, null, null, null, null, 1047550,
          ),
          null, null, null, 59,
        )
      }
      21 -> {
        val turn = p1 as ConversationTurn
        val response = primary as Response
        val current = turn.response
        val state = secondary as GenerationState
        val message: ResponseMessage
        // When the turn already has a response, it is copied with the response's ids, text,
        // thinking trace, end time, items, steps, details and attributes. When it has none, a new
        // message is built that also takes the start time and the state's index and scale. In both
        // paths, times are converted with if_.f_2.z only when present.
        if (current != null) {
          val responseId = response.response_id
          val parentResponseId = response.parent_response_id
          val parentId = parentResponseId ?: ""
          val type = MessageType.TEXT_RESPONSE
          val extras = state.extras
          val items = extras.primaryItems
          val text = response.message
          val thinkingTrace = response.thinking_trace
          val steps = com.google.android.gms.internal.measurement.E1_2.Z(response.steps)
          val details = ResponseMapper.toDetails(response)
          val thinkingEndTime: Instant? = response.thinking_end_time
          val endTime = if (thinkingEndTime != null) if_.f_2.z(thinkingEndTime) else null
          val attributes = extras.attributes
          message = ResponseMessage.copy(
            current, responseId, text, thinkingTrace, null, endTime, false, type, items, extras.secondaryItems,
            parentId, 0, null, null, steps, details, attributes, 129576,
          )
        } else {
          val responseId = response.response_id
          val text = response.message
          val thinkingTrace = response.thinking_trace
          val type = MessageType.TEXT_RESPONSE
          val extras = state.extras
          val items = extras.primaryItems
          val parentResponseId = response.parent_response_id
          val parentId = parentResponseId ?: ""
          val index = state.index
          val scale = state.scale
          val steps = com.google.android.gms.internal.measurement.E1_2.Z(response.steps)
          val details = ResponseMapper.toDetails(response)
          val thinkingStartTime: Instant? = response.thinking_start_time
          val startTime = if (thinkingStartTime != null) if_.f_2.z(thinkingStartTime) else null
          val thinkingEndTime: Instant? = response.thinking_end_time
          val endTime = if (thinkingEndTime != null) if_.f_2.z(thinkingEndTime) else null
          val attributes = extras.attributes
          val secondaryItems = extras.secondaryItems
          message = ResponseMessage(
            responseId, text, thinkingTrace, startTime, endTime, false, type, items, secondaryItems, null,
            parentId, index, scale, null, 0, steps, details, attributes, 123424,
          )
        }
        ConversationTurn.copy(turn, null, message, null, null, null, 35)
      }
      22 -> {
        val action = p1 as MessageAction
        (primary as (Any?) -> Any?).invoke(action)
        (secondary as () -> Unit).invoke()
        Unit
      }
      23 -> {
        val option = p1 as MessageOption
        val resource = secondary as Resource?
        val finished = resource is ReadyResource || resource is FinishedResource
        (primary as (Any?) -> Any?).invoke(OptionAction(option, finished))
        Unit
      }
      24 -> {
        val value = p1 as String
        (primary as (Any?, Any?) -> Any?).invoke(secondary as FormField, value)
        Unit
      }
      25 -> {
        val media = p1 as MediaItem
        val items = ArrayList<MediaItem>()
        // Attachments without media are skipped, so the index refers to the filtered list. For
        // example, attachments [m1, none, m2] with p1 equal to m2 give [m1, m2] and index 1. An
        // absent item gives -1, and a duplicate gives its first position.
        for (attachment in primary as List<*>) {
          val item = (attachment as Attachment).media
          if (item != null) {
            items.add(item)
          }
        }
        (secondary as (Any?, Any?) -> Any?).invoke(items, items.indexOf(media))
        Unit
      }
      26 -> {
        val action = p1 as TurnAction
        val turn = secondary as ConversationTurn
        (primary as (Any?) -> Any?).invoke(TurnActionEvent(turn, action))
        Unit
      }
      27 -> {
        val scope = p1 as L2.w_2
        // The callback runs once per chip in list order with the same scope, and an empty list
        // makes no calls.
        for (chip in (primary as ImmutableList) as Iterable<*>) {
          (secondary as (Any?, Any?) -> Any?).invoke(scope, chip as Chip)
        }
        Unit
      }
      28 -> {
        val scope = p1 as J3.f_2
        val canvas: Canvas = H3.c_2.a(scope.o0().v())
        val renderer = primary as Eh.a_2
        // The renderer's c and g are set to the new canvas on every call, even when there is no
        // layout.
        renderer.c = canvas
        renderer.g = Gh.a_2(null, canvas)
        val layout = (secondary as FormulaState).layout.value as FormulaLayout?
        if (layout != null) {
          // The values from d() and b() are taken before scaling and are passed back to h and f
          // after drawing. The box is drawn at insets divided by scale, with its height added to
          // y. For example, a scale of 2, insets a=10 and b=6, and a box height of 30 give x=3 and
          // y=35.
          val savedState = renderer.d()
          val savedTransform = renderer.b()
          val scale = layout.scale
          val factor = scale.toDouble()
          renderer.e(factor, factor)
          val transform = layout.transform
          if (transform != null) {
            renderer.f(transform)
          } else {
            // A null layout transform falls back to FormulaLayout.DEFAULT_TRANSFORM.
            renderer.f(FormulaLayout.DEFAULT_TRANSFORM)
          }
          val insets = layout.insets
          val x = insets.b / scale
          val y = insets.a / scale
          val box = layout.box
          box.draw(renderer, x, y + box.height)
          renderer.h(savedState)
          renderer.f(savedTransform)
        }
        Unit
      }
      else -> (primary as Parcel).readValue(secondary as ClassLoader?)
    }
  }
}
