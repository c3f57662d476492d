// Hands on to androidx.compose.ui.input.pointer's Modifier.pointerInput.
package U3

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

object H_2 {
    /**
     * When key differs from the previous composition's, the handler's coroutine is cancelled and
     * started again.
     */
    @JvmStatic
    fun b(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier =
        modifier.pointerInput(key, handler)
}
