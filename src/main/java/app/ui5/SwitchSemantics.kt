/*
 * Sets switch semantics on a node: a fixed test tag, On or Off taken from checked, and a disabled
 * mark only when enabled is false.
 */
package app.ui5

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

internal class SwitchSemantics(
    private val checked: Boolean,
    private val enabled: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            testTag = "control-switch"
            toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
            // With enabled true nothing is added, which leaves the node enabled.
            if (!enabled) disabled()
        }
    }
}
