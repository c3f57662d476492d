// Hands on to androidx.compose.animation's animateContentSize; a set bit of defaults takes that parameter's default.
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

object b_2 {
    /** animateContentSize(animationSpec) without a finished listener; bit 0 animationSpec. */
    @JvmStatic
    fun b(modifier: Modifier, animationSpec: FiniteAnimationSpec<IntSize>?, defaults: Int): Modifier =
        if (defaults and 1 != 0 || animationSpec == null) modifier.animateContentSize() else modifier.animateContentSize(animationSpec)
}
