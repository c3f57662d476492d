package gesture.transform

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The node's event loop. It reads the node's channel. Each [TransformStarted] runs a user-input
 * transform on the node's state until a [TransformStopped] arrives. The stop event's velocity then
 * goes to the node's stop callback.
 */
internal suspend fun InputLoopJob(node: TransformableNode, scope: CoroutineScope) {
    while (scope.isActive) {
        var event = node.inputChannel.receive()
        // Anything before a start, such as a stop with no transform running, is dropped so that
        // each transform begins only on a TransformStarted.
        if (event !is TransformStarted) continue
        try {
            node.state.transform(MutatePriority.UserInput) {
                // On the first pass this applies the TransformStarted event itself. The
                // TransformStopped that ends the loop is never applied.
                while (event !is TransformStopped) {
                    transformBy(event)
                    event = node.inputChannel.receive()
                }
            }
            (event as? TransformStopped)?.let { node.offsetCallback(it.velocity) }
        } catch (_: CancellationException) {
            // The transform was cancelled; wait for the next gesture.
        }
    }
}
