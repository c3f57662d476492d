package gesture.transform

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Velocity
import gesture.detection.detectZoom
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Handles one gesture. It sends the detected zoom events into the node's channel. It always ends
 * by sending a [TransformStopped] with the release velocity. That velocity is zero when the
 * gesture was cancelled.
 */
internal suspend fun AwaitPointerEventScope.FlingSettleJob(node: TransformableNode, scope: CoroutineScope) {
    val velocityTracker = VelocityTracker()
    var wasCancelled = false
    try {
        detectZoom(node.inputChannel, node.lockCallback, velocityTracker)
    } catch (exception: CancellationException) {
        wasCancelled = true
        // Rethrows only when the outer scope itself is cancelled. A cancelled gesture alone still
        // reaches the finally block and sends a stop.
        if (!scope.isActive) throw exception
    } finally {
        // This runs in finally so that every exit sends a TransformStopped. Without it the input
        // loop would stay inside its transform.
        val maximumFlingVelocity = node.currentValueOf(LocalViewConfiguration).maximumFlingVelocity
        val maximumVelocity = Velocity(maximumFlingVelocity, maximumFlingVelocity)
        val velocity = if (wasCancelled) {
            Velocity.Zero
        } else {
            val calculated = velocityTracker.calculateVelocity(maximumVelocity)
            // A NaN component falls back to zero velocity.
            if (!calculated.x.isNaN() && !calculated.y.isNaN()) calculated else Velocity.Zero
        }
        // The channel is unlimited, so trySend does not fail for lack of capacity. Its result is
        // ignored.
        node.inputChannel.trySend(TransformStopped(velocity))
    }
}
