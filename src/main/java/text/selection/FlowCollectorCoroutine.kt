/*
 * Feeds changes of the offset state, read through snapshotFlow, into a collector built from the
 * animatable and this scope; the call suspends while collection runs.
 */
package text.selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.flowCollectorCoroutine(
    state: State<Offset>,
    animatable: Animatable<Offset, AnimationVector2D>
) {
    snapshotFlow { state.value }.collect(
       WorkStateCollector(animatable, this)
    )
}
