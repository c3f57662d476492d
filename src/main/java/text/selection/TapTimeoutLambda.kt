/*
 * With kind 0, the class receives text values and clears the shared pending flag once the text is
 * non-empty. Any other kind returns a delay.
 */
package text.selection

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds

internal class Lambda_tapTimeout(
    private val pending: Ref.BooleanRef,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        if (kind == 0) {
            val input = argument as TextFieldValue
            if (input.text.length > 0) {
                pending.element = false
            }
            return Unit
        }

        // A pending flag of true yields 0 ms and resets itself, so the next call gets 400 ms.
        if (pending.element) {
            pending.element = false
            return 0.milliseconds
        }
        return 400.milliseconds
    }
}
