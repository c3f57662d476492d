/*
 * Supplies a coil Size from layout constraints: measuring records each incoming constraints value
 * in bounds, and a() suspends while y4.b_2.l(bounds) holds, parking its continuation in waiters.
 * updateBounds resumes every parked caller once a value fails that check. a() then maps width and
 * height to pixel dimensions, or to w8.b_2.a when a dimension equals Int.MAX_VALUE.
 */
package app.sizing

import coil3.size.Size
import coil3.size.Dimension
import Y3.P_2
import Y3.Y
import Y3.h0_2
import androidx.compose.ui.layout.MeasureResult
import Y3.k0_2
import Y3.A
import Y3.x
import Y3.y
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import y4.h
import y4.i
import y4.l

class BoundsMeasurer : w8.k_2, P_2 {
    var bounds: Long = 0L
    var waiters: ArrayList<Continuation<Unit>> = ArrayList()

    override suspend fun a(): Size {
        // Wait for the first usable constraints before resolving the size.
        if (y4.b_2.l(bounds)) {
            var waiter: CancellableContinuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    waiter = cont
                    waiters.add(cont)
                }
            } finally {
                // Removing the continuation here covers cancellation; after a normal resume the
                // list was already swapped, so removal finds nothing.
                waiter?.let { waiters.remove(it) }
            }
        }
        val b = bounds
        // Int.MAX_VALUE marks an unbounded dimension.
        val width = y4.b_2.i(b)
        val widthDimension: Dimension = if (width != Int.MAX_VALUE) {
            T8.h_2.d(width)
            Dimension.Pixels(width)
        } else {
            w8.b_2.a
        }
        val height = y4.b_2.h(b)
        val heightDimension: Dimension = if (height != Int.MAX_VALUE) {
            T8.h_2.d(height)
            Dimension.Pixels(height)
        } else {
            w8.b_2.a
        }
        return Size(widthDimension, heightDimension)
    }

    fun updateBounds(constraints: Long) {
        bounds = constraints
        if (!y4.b_2.l(constraints) && waiters.isNotEmpty()) {
            // The list is swapped before resuming, so callers that suspend again register in the
            // fresh list.
            val currentWaiters = waiters
            waiters = ArrayList()
            currentWaiters.forEach { it.resume(Unit) }
        }
    }

    override fun e(
        scope: k0_2,
        measurable: h0_2,
        constraints: Long,
    ): MeasureResult {
        updateBounds(constraints)
        val placeable = measurable.y(constraints)
        return scope.A(placeable.x, placeable.Y, emptyMap(), D.f_2(placeable, 6))
    }
}
