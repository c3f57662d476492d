// Hands on to androidx.compose.foundation.gestures' scrollable modifier.
package androidx.compose.foundation.gestures

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

object a_2 {
    /** scrollable(state, orientation, enabled, reverseDirection) with the default fling behaviour. */
    @JvmStatic
    fun c(
        modifier: Modifier,
        state: ScrollableState,
        orientation: Orientation,
        enabled: Boolean,
        reverseDirection: Boolean,
        interactionSource: MutableInteractionSource?,
    ): Modifier = modifier.scrollable(state, orientation, enabled, reverseDirection, null, interactionSource)
}
