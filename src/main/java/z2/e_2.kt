// Hands on to androidx.compose.animation.core's Animatable(Float), animateDecay, infiniteRepeatable, spring and tween.
package z2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/**
 * Static entry points so Java callers can reach Compose's Float animation builders. Each one
 * passes its arguments straight through.
 */
object e_2 {
    @JvmStatic
    fun a(initialValue: Float): Animatable<Float, AnimationVector1D> = Animatable(initialValue)

    /**
     * Suspends until the decay ends, calling block with each frame's value and velocity. For
     * example, a start velocity of 1000 slows under animationSpec until it stops.
     */
    @JvmStatic
    suspend fun e(
        initialValue: Float,
        initialVelocity: Float,
        animationSpec: FloatDecayAnimationSpec,
        block: (value: Float, velocity: Float) -> Unit,
    ) = animateDecay(initialValue, initialVelocity, animationSpec, block)

    /**
     * Repeats the animation forever, restarting or reversing it as repeatMode says. The initial
     * start offset is left at its default.
     */
    @JvmStatic
    fun <T> m(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode): InfiniteRepeatableSpec<T> =
        infiniteRepeatable(animation, repeatMode)

    /**
     * A Float spring with Compose's default damping ratio and stiffness.
     */
    @JvmStatic
    fun o(): SpringSpec<Float> = spring()

    /**
     * Easing is left at its default, so p(300, 100) waits 100 ms and then runs for 300 ms.
     */
    @JvmStatic
    fun <T> p(durationMillis: Int, delayMillis: Int): TweenSpec<T> = tween(durationMillis, delayMillis)
}
