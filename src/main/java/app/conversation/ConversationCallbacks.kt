/*
 * Packs many unrelated one-argument callbacks into one function type, choosing the behaviour by an
 * integer kind fixed at construction. Each case casts the argument and the captured target to the
 * types it expects, so a mismatched pair fails with ClassCastException. Side-effect cases return
 * Unit. Other cases return a value, such as a new stack list, a Boolean, a state holder or a time
 * mark. The same class serves chat, history, sidebar, drawer and deep-link conversation opening,
 * back-stack pushes, drawing and state saving.
 */
package app.conversation

import H3.a
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import app.deeplink.DeepLinkComponent
import app.drawer.DrawerComponent
import app.history.HistoryComponent
import app.history.HistoryEvent
import app.history.HistoryEventParams
import app.input.InputText
import app.metrics.LatencyTracker
import app.model.ConversationId
import app.model.ConversationReference
import app.sidebar.SidebarEvent
import app.sidebar.SidebarEventParams
import app.sidebar.SidebarModel
import app.store.InternalState
import app.store.StateComponent
import app.tasks.CompletionListener
import com.arkivanov.essenty.instancekeeper.getOrCreateSimple
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import Y3.l
import Y3.j

/** Shared single-argument callbacks: [kind] selects the behaviour and [target] holds the captured value. */
internal class ConversationCallbacks : (Any?) -> Any? {
    val kind: Int
    /**
     * Mutable, so a caller can set or replace the captured value after construction.
     */
    var target: Any? = null

    /**
     * The no-argument form uses kind 5 with a null target, which case 5 tolerates by skipping the
     * write.
     */
    constructor() {
        kind = 5
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val conversationId = arg as ConversationId
                val component = target as DefaultConversationComponent
                // Reopens only when the id differs from the chat's current conversation, so
                // selecting the open conversation again does nothing.
                if (component.chatViewModel().uiState.state.value.conversationId != conversationId) {
                    component.openConversation(conversationId, false)
                }
                Unit
            }
            1 -> {
                // The listener is read through a shared reference cell; a null element means it
                // was never assigned and throws, as an unset lateinit property does.
                val listener =
                    (target as Ref.ObjectRef<*>).element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property listener has not been initialized",
                        )
                (listener as CompletionListener).isDone.set(true)
                Unit
            }
            2 -> {
                (target as CancellableContinuation<Unit>).resume(Unit)
                Unit
            }
            3 -> {
                val coordinates = arg as Y3.M_2
                val layoutResult = (target as T2.w0_2).d()
                if (layoutResult != null) {
                    layoutResult.c = coordinates
                }
                Unit
            }
            4 -> {
                val matrix = (arg as H3.Y_2).a
                val node = target as Y3.M_2
                if (node.l()) {
                    Y3.M0_2.h(node).j(node, matrix)
                }
                Unit
            }
            5 -> {
                val enabled = arg as Boolean
                val holder = target as U3.C_2?
                if (holder != null) {
                    holder.Z = enabled
                }
                Unit
            }
            6 -> {
                val conversationId = arg as ConversationId
                val component = target as HistoryComponent
                // Logs the opening before notifying the callback.
                component.logger.log(HistoryEvent.CONVERSATION_OPENED, HistoryEventParams(1))
                component.callbacks.onConversationSelected(conversationId)
                Unit
            }
            // Kinds 7 and 8 ignore the argument and return the captured value unchanged.
            7 -> target
            8 -> target
            // Cases 9-12 and 16-19 push the captured configuration unless it is already on top of the stack.
            9 -> {
                // Only the top is compared. With [A, B], target B leaves [A, B] and target A gives
                // [A, B, A]. The plus builds a new list rather than changing the argument.
                val stack = arg as List<*>
                if (stack.lastOrNull() != target) stack + target else stack
            }
            10 -> {
                val stack = arg as List<*>
                if (stack.lastOrNull() != target) stack + target else stack
            }
            11 -> {
                val stack = arg as List<*>
                if (stack.lastOrNull() != target) stack + target else stack
            }
            12 -> {
                val stack = arg as List<*>
                if (stack.lastOrNull() != target) stack + target else stack
            }
            13 -> {
                val index = (arg as Number).toInt()
                (target as Hf.b_2).get(index)
                null
            }
            14 -> {
                val keyEvent = (arg as S3.c_2).a
                // Returns true only for the COPY result and false for any other value.
                if (T2.p0_2.a.q(keyEvent) == T2.k0_2.COPY) {
                    (target as h3.p0_2).c()
                    true
                } else {
                    false
                }
            }
            15 -> {
                val grokConversationId = (arg as ConversationId).value
                // The raw id value fills both of the first two reference fields, and the third is
                // null.
                val reference = ConversationReference(grokConversationId, grokConversationId, null)
                (target as DeepLinkComponent).onOpenConversation(reference)
                Unit
            }
            16 -> {
                val stack = arg as List<*>
                if (stack.lastOrNull() != target) stack + target else stack
            }
            17 -> {
                val stack = arg as List<*>
                if (stack.lastOrNull() != target) stack + target else stack
            }
            18 -> {
                val stack = arg as List<*>
                if (stack.lastOrNull() != target) stack + target else stack
            }
            19 -> {
                val stack = arg as List<*>
                if (stack.lastOrNull() != target) stack + target else stack
            }
            20 -> {
                val conversationId = (arg as ConversationId).value
                val sidebarModel =
                    ((target as DrawerComponent).children.sidebar as SidebarChild).model as SidebarModel
                // The load runs in the sidebar model's own scope, so this callback returns without
                // waiting for it.
                sidebarModel.scope.launch { sidebarModel.loadConversation(conversationId) }
                Unit
            }
            21 ->
                (target as StateComponent).componentContext.instanceKeeper.getOrCreateSimple("internalState") {
                    MutableStateFlow(arg ?: InternalState(null, null))
                }
            22 -> {
                (arg as DrawScope).drawImage((target as Bitmap).asImageBitmap())
                Unit
            }
            23 -> {
                (arg as DrawScope).drawLayer(target as GraphicsLayer)
                Unit
            }
            24 -> InputText(target as String)
            // Returns a time mark taken at the moment of the call, measured on the tracker's time
            // source.
            25 -> (target as LatencyTracker).timeSource.markNow()
            26 -> {
                (target as MutableState<Any?>).value = arg
                Unit
            }
            27 -> {
                val conversationId = (arg as ConversationId).value
                val sidebarModel = target as SidebarModel
                // Opens the conversation first, then logs the event.
                sidebarModel.openConversation(conversationId, false)
                sidebarModel.logger.log(SidebarEvent.CONVERSATION_OPENED, SidebarEventParams(1))
                Unit
            }
            else -> {
                // Restores a saved mutable state through the inner saver, keeping its policy.
                val state = arg as MutableState<*>
                // Only snapshot-backed state carries a mutation policy, so anything else fails
                // here with IllegalArgumentException.
                require(state is SnapshotMutableState<*>)
                val restored =
                    if (state.value != null) {
                        (target as Saver<Any?, Any>).restore(state.value!!)
                    } else {
                        // A null saved value skips the inner saver and restores as null.
                        null
                    }
                // Reusing the saved policy keeps the restored state's equality rule for detecting
                // changes.
                mutableStateOf(restored, state.policy as SnapshotMutationPolicy<Any?>)
            }
        }
}
