/*
 * Reports a pressed flag for each pointer event seen in the initial pass. The loop never exits, so
 * it runs until its coroutine is cancelled.
 */
package text.selection

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import com.google.android.gms.internal.play_billing.p0_2

internal suspend fun AwaitPointerEventScope.pressStateNotifier(callback: (Boolean) -> Unit) {
    while (true) {
        val event: PointerEvent = awaitPointerEvent(
            pass = PointerEventPass.Initial
        )

        val isPressed = !p0_2.T(event)

        callback(isPressed)
    }
}
