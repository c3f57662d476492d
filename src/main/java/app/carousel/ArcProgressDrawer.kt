/*
 * Draws a progress arc in two modes chosen by idx1. Mode 0 takes an E3.h_2 and passes a mode-1
 * copy of itself to that scope's b. Any other value takes a ContentDrawScope and calls the node
 * scope's b. It then draws an arc starting at -90 degrees that sweeps progress * 360 degrees,
 * using the Long held in sweep as the arc's first value. The rectangle is inset by half the stroke
 * on every side.
 */
package app.carousel

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import E3.b
import J3.M
import J3.g
import a4.b
import a4.l0
import a4.x

class ArcProgressDrawer(
    val stroke: Float,
    val progress: Float,
    val idx1: Int,
    val sweep: Long
) : Function1<Any?, Any?> {

    override fun invoke(object1: Any?): Any? {

        when (idx1) {

            0 -> {

                val scope = object1 as E3.h_2

                val any = this.sweep
                val pr = this.progress
                val strokeVal = this.stroke

                val res = scope.b(
                    ArcProgressDrawer(
                        strokeVal,
                        pr,
                        1,
                        any
                    )
                )

                return res
            }

        }

        val scope = object1 as ContentDrawScope
        val nodeScope = scope as a4.S_2

        nodeScope.b()

        // l0 converts the stroke, and the result is the full inset. For example, 10 gives
        // halfStroke 5, an offset of (5, 5), and a width and height each reduced by 10, so the
        // rectangle's edges sit half a stroke in from each side.
        val inset = nodeScope.l0(this.stroke)
        val halfStroke = inset / 2f
        // A progress of 1 gives a full 360-degree circle; nothing here clamps values outside 0 to
        // 1.
        val sweepVal = this.progress * 360f
        // Offset(halfStroke, halfStroke) packed into a long
        val sweepOff = (halfStroke.toRawBits().toLong() shl 32) or
            (halfStroke.toRawBits().toLong() and 0xffffffffL)
        val canvasScope = nodeScope.x
        canvasScope.g()
        // Width is taken from the high 32 bits and height from the low 32, the same layout used
        // when packing sweepOff and sweepSize.
        val width = Float.fromBits((canvasScope.g() shr 32).toInt()) - inset
        val height = Float.fromBits((canvasScope.g() and 0xffffffffL).toInt()) - inset
        // Size(width, height) packed into a long
        val sweepSize = (width.toRawBits().toLong() shl 32) or
            (height.toRawBits().toLong() and 0xffffffffL)
        val strokeStyle = J3.k_2(inset, 0f, 1, 0, 26)

        J3.f_2.M(scope, this.sweep, -90f, sweepVal, sweepOff, sweepSize, strokeStyle)

        return Unit
    }
}
