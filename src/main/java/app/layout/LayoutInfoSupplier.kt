/*
 * Computes one value from the list state each time it is invoked, with mode choosing both the
 * value and its type.
 */
package app.layout

import M2.A_2
import M2.M_2
import M2.a
import M2.h
import M2.m
import M2.p
import o3.p0_2
import o3.f

// mode selects which value is read from the list state
class LayoutInfoSupplier(private val listState: M_2, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val layoutInfo = listState.h()
                // An empty list gives null, so lastVisibleIndex is null too.
                val lastItem = (layoutInfo.m as List<*>).lastOrNull() as A_2?
                LazyLayoutInfo(layoutInfo.p, lastItem?.a)
            }
            // Mode 1 yields a Boolean that is false at index 0.
            1 -> listState.firstVisibleItemIndex > 0
            2 -> {
                // Unlike mode 0, a missing last item becomes 0, not null.
                val lastItem = (listState.h().m as List<*>).lastOrNull() as A_2?
                lastItem?.a ?: 0
            }
            else -> Pair(
                listState.firstVisibleItemScrollOffset,
                listState.h().m
            )
        }
    }
}
