/*
 * Takes one less than owner.h().n as an offset, runs a default-priority mutation with it, then
 * hands owner.f that offset and a list derived from owner.h().k.
 */
package app.chat

import L2.D_2
import L2.t_2
import androidx.compose.foundation.MutatePriority
import L2.E_2

class LoadNextPageJob(
    private val owner: E_2
) {
    public suspend fun run() {
        val offset = owner.h().n - 1
        owner.a(
            MutatePriority.Default,
            D_2(owner, offset, 0, null)
        )
        val items = (ef.t_2.B0(owner.h().k as List<*>) as t_2).q
        owner.f(offset, items)
    }
}
