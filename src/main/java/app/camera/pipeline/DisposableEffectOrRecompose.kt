package app.camera.pipeline

import Fa.b_2
import G3.k_2
import G3.a
import effect.DisposeCallback
import androidx.compose.runtime.MutableState
import y4.s_2
import y4.a

/**
 * Index 0 builds the dispose callback for the state; any other index stores
 * the measured size in the state.
 */
class DisposableEffectOrRecompose(
    val state: MutableState<Any?>,
    val index: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // Every index other than 0 takes the size branch, including negative ones.
        when (index) {
            0 -> {
                return DisposeCallback(8, state)
            }
            else -> {
                // arg must be an s_2, or the cast throws.
                val size = b_2.B((arg as s_2).a)
                state.value = k_2(size)
                return Unit
            }
        }
    }
}
