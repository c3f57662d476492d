/*
 * Supplies an InfiniteRepeatableSpec<Float> built by e_2.m from an e_2.p result and a RepeatMode,
 * with two shared instances for reversing and restarting repetition.
 */
package ui.shimmer

import kotlin.jvm.functions.Function0

import androidx.compose.animation.core.InfiniteRepeatableSpec

import androidx.compose.animation.core.RepeatMode

import z2.e_2

class RepeatModeSpec(
    private val mode: Int,
) : Function0<InfiniteRepeatableSpec<Float>> {
    override fun invoke(): InfiniteRepeatableSpec<Float> =
        when (mode) {
            // Mode 0 pairs e_2.p(600, 200) with Reverse, and any other mode pairs e_2.p(1700, 200)
            // with Restart.
            0 ->
                e_2.m(
                    e_2.p(600, 200),
                    RepeatMode.Reverse,
                )
            else ->
                e_2.m(
                    e_2.p(1700, 200),
                    RepeatMode.Restart,
                )
        }

    companion object {
        val REVERSE =
            RepeatModeSpec(
                mode = 0,
            )
        val RESTART =
            RepeatModeSpec(
                mode = 1,
            )
    }
}
