/*
 * Animates the animatable toward the target offset with OffsetAnimationSpec, suspending until the
 * animation finishes or is cancelled.
 */
package text.selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.selectionUpdateCoroutine(
    animatable: Animatable<Offset, AnimationVector2D>,
    targetOffset: Offset
) {
    animatable.animateTo(targetOffset, OffsetAnimationSpec)
}
