package app.camera.pipeline

import Fa.b_2
import G3.k_2
import G3.a
import sg.B0_2
import sg.U_2
import y4.s_2
import y4.a

/**
 * Index 0 clears the state's flag and hands its previous value to the dispose
 * callback; any other index stores the measured size in the state.
 */
class SessionStateAction(
    val state: B0_2,
    val index: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                val owner = state
                // state must be a U_2 at runtime, or the cast throws.
                val realState = owner as U_2
                // The flag is read before it is cleared, so the disposable receives the value it
                // held, not false.
                val previous = realState.c.value as Boolean
                realState.c.value = false
                return StateFlagDisposable(owner, previous)
            }
            else -> {
                val packed = (arg as s_2).a
                val realState = state as U_2
                val size = b_2.B(packed)
                realState.n.value = k_2(size)
                return Unit
            }
        }
    }
}
