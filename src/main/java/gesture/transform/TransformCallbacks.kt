package gesture.transform

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.launch
import viewport.FlingTargetNode

/**
 * Per-node callbacks that always read the node's current values. Kind 0 passes an offset to
 * [TransformableNode.onTransformation]. Any other kind hands a release velocity to the target of
 * [TransformableNode.onTransformStopped].
 */
internal class TransformCallbacks(
    private val node: TransformableNode,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = when (kind) {
        // Throws ClassCastException unless the argument is an Offset.
        0 -> node.onTransformation(a as Offset)
        else -> {
            val velocity = a as Velocity
            val target = node.onTransformStopped.target as FlingTargetNode
            // When the target's node is detached the velocity is dropped and no fling is launched.
            if (target.node.isAttached) {
                target.coroutineScope.launch { target.fling(velocity) }
            }
            // Gives Unit so that both branches return a value of type Any?.
            Unit
        }
    }
}
