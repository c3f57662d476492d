package gesture.transform

import androidx.compose.ui.focus.FocusState

/**
 * Copies a focus state into [GestureFlags]. Kind 0 sets [GestureFlags.started]. Any other kind
 * sets [GestureFlags.ended].
 */
internal class FlagSetter(
    private val flags: GestureFlags,
    val kind: Int,
) : (FocusState) -> Unit {
    override fun invoke(first: FocusState) {
        when (kind) {
            // The flag follows focus, so it turns false again when focus is lost.
            0 -> flags.started.value = first.isFocused
            else -> flags.ended.value = first.isFocused
        }
    }
}
