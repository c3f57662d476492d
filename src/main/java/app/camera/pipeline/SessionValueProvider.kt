/*
 * Supplies the state's j() value; the index has no effect, as both branches return it.
 */
package app.camera.pipeline

import sg.B0_2
import sg.U_2

class SessionValueProvider(
    val state: B0_2,
    val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> return (state as U_2).j()
            else -> return (state as U_2).j()
        }
    }
}
