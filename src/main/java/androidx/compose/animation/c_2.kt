// Hands on to androidx.compose.animation's fadeIn (f) and fadeOut (g); a set bit of defaults takes that
// parameter's default.
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec

object c_2 {
    /** fadeIn(animationSpec, initialAlpha); bits 0 animationSpec, 1 initialAlpha. */
    @JvmStatic
    fun f(animationSpec: FiniteAnimationSpec<Float>?, initialAlpha: Float, defaults: Int): EnterTransition {
        val alpha = if (defaults and 2 != 0) 0f else initialAlpha
        return if (defaults and 1 != 0 || animationSpec == null) fadeIn(initialAlpha = alpha) else fadeIn(animationSpec, alpha)
    }

    /** fadeOut(animationSpec) to a target alpha of 0; bit 0 animationSpec. */
    @JvmStatic
    fun g(animationSpec: FiniteAnimationSpec<Float>?, defaults: Int): ExitTransition =
        if (defaults and 1 != 0 || animationSpec == null) fadeOut() else fadeOut(animationSpec)
}
