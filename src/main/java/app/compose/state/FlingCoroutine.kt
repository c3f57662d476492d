package app.compose.state

import androidx.compose.animation.core.FloatDecayAnimationSpec
import kotlin.jvm.internal.Ref

/**
 * Animates from zero towards [initialVelocity] and scrolls by each step's change.
 */
class FlingCoroutine(
    val initialVelocity: Float,
    val animationSpec: FloatDecayAnimationSpec,
    val lastValue: Ref.FloatRef,
) {

    suspend fun run(scope: ScrollingScope) {
        // Branch 0 measures change from lastValue, so it should start at 0 to match the
        // animation's start.
        val block = SwitchLambda(0, lastValue, scope)
        z2.e_2.e(
            0.0f,
            initialVelocity,
            animationSpec,
            block,
        )
    }
}
