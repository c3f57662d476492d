package gesture.transform

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Starts the node's event loop undispatched. It then detects gestures one after another.
 */
internal suspend fun GestureStartJob(node: TransformableNode, scope: CoroutineScope, pointerScope: PointerInputScope) {
    // UNDISPATCHED runs the loop up to its first receive before gesture detection begins. The loop
    // is then waiting before any event is sent.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        InputLoopJob(node, this)
    }

    // Gestures are handled one at a time. The next one waits until FlingSettleJob returns.
    pointerScope.awaitEachGesture {
        FlingSettleJob(node, scope)
    }
}
