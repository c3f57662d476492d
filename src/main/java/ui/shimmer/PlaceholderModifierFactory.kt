/*
 * Maps a boolean Transition segment to the t0_2 returned by e_2.o(), as a Function3 that also
 * receives the Composer and an int. Each call casts the Composer to s_2 and calls X with a
 * constant, then gets the value and calls p(false).
 */
package ui.shimmer

import androidx.compose.runtime.Composer

import o3.s_2
import o3.X
import o3.p

import androidx.compose.animation.core.Transition

import z2.t0_2

import z2.e_2

class PlaceholderModifierFactory(
    private val variant: Int,
) : Function3<Transition.Segment<Boolean>, Composer, Int, t0_2> {
    override fun invoke(
        modifier: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int,
    ): t0_2 =
        when (variant) {
            // Any variant other than 0 takes the else branch, and the two branches differ only in
            // the constant given to X.
            0 -> {
                val composerImpl = composer as s_2
                composerImpl.X(87515116)
                val spec = e_2.o()
                composerImpl.p(false)
                spec
            }
            else -> {
                val composerImpl = composer as s_2
                composerImpl.X(-439090190)
                val spec = e_2.o()
                composerImpl.p(false)
                spec
            }
        }

    companion object {
        val PRIMARY =
            PlaceholderModifierFactory(
                variant = 0,
            )
        val SECONDARY =
            PlaceholderModifierFactory(
                variant = 1,
            )
    }
}
