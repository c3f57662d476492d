package app.ui3

import androidx.compose.runtime.MutableState

/**
 * Writes into [state]: for [kind] 0 the selected [Tab], otherwise an offset packed from two
 * float coordinates.
 */
class StateSetter(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(value: Any?, extra: Any?) {
        if (0 == kind) {
            state.value = value as Tab
        } else {
            val x = value as Float
            val y = extra as Float
            // x goes in the upper 32 bits and y in the lower 32. x=1f and y=0f give
            // 0x3F80000000000000.
            val packed = (y.toRawBits().toLong() and 0xFFFFFFFFL) or (x.toRawBits().toLong() shl 32)
            state.value = G3.e_2(packed)
        }
    }
}
