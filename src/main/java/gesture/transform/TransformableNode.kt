/*
 * Modifier node for transform gestures, whose pointer-input delegate starts both the event loop
 * and gesture detection; the two share inputChannel. The setters are private, so only updateState
 * changes the held values. The callbacks read those values live, so new callbacks need no restart,
 * while a new state or enabled flag restarts pointer input.
 */
package gesture.transform

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import app.compose.state.GestureState
import app.viewcallbacks.TransformStopHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope

internal class TransformableNode(
    state: GestureState,
    onTransformation: ((Offset) -> Boolean),
    enabled: Boolean,
    onTransformStopped: TransformStopHolder,
) : DelegatingNode(), CompositionLocalConsumerModifierNode {

    var state: GestureState = state
        private set

    /** Receives the release velocity once a transform stops. */
    var onTransformStopped: TransformStopHolder = onTransformStopped
        private set

    var onTransformation: ((Offset) -> Boolean) = onTransformation
        private set

    var enabled: Boolean = enabled
        private set

    /** Callbacks that read the current values above (see [TransformCallbacks]). */
    val lockCallback: TransformCallbacks = TransformCallbacks(this, 0)
    val offsetCallback: TransformCallbacks = TransformCallbacks(this, 1)


    /**
     * Each handler start or reset runs inside a fresh coroutineScope, so the event loop launched
     * within it is cancelled along with the handler.
     */
    val pointerInputNode = delegate(
        SuspendingPointerInputModifierNode {
            val pointerScope = this
            coroutineScope { GestureStartJob(this@TransformableNode, this, pointerScope) }
        }
    )

    /**
     * With unlimited capacity, the trySend in FlingSettleJob's finally block never fails for lack
     * of room and never suspends.
     */
    val inputChannel = Channel<Any>(Channel.UNLIMITED)

    fun updateState(
        state: GestureState,
        onTransformation: ((Offset) -> Boolean),
        enabled: Boolean,
        onTransformStopped: TransformStopHolder,
    ) {
        this.onTransformation = onTransformation
        this.onTransformStopped = onTransformStopped
        // Restart pointer input only when the state or the flag changes.
        if (this.state != state || this.enabled != enabled) {
            this.state = state
            this.enabled = enabled
            pointerInputNode.resetPointerInputHandler()
        }
    }
}
