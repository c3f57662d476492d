/*
 * Waits for a press, consumed or not, and checks it with isAnimating on the initial pass. It calls
 * owner only when that check fails and currentState() is null.
 */
package text.selection

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Waits for gesture end.
 */
internal suspend fun AwaitPointerEventScope.gestureEndCoroutine(
    receiver: ChatState,
    owner: () -> Unit
) {
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)
    val isDragging = isAnimating(down, PointerEventPass.Initial)
    if (!isDragging && receiver.currentState() == null) {
        owner()
    }
}
