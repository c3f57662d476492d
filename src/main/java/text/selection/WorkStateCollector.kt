/*
 * Feeds a flow of offsets into animatable, animating with a coroutine launched in scope when both
 * the current and new offset are specified, and snapping otherwise.
 */
package text.selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Moves animatable to each offset it receives: animated between two known offsets, at once
 * otherwise.
 */
internal class WorkStateCollector(
    private val animatable: Animatable<Offset, AnimationVector2D>,
    private val scope: CoroutineScope,
) : FlowCollector<Offset> {
    override suspend fun emit(value: Offset) {
        if (animatable.value.isSpecified && value.isSpecified) {
            // Launched rather than awaited, so emit returns without waiting and the flow can hand
            // over the next offset.
            scope.launch { selectionUpdateCoroutine(animatable, value) }
        } else {
            // snapTo suspends and stops any animation running on animatable before setting the
            // value.
            animatable.snapTo(value)
        }
    }
}
