/*
 * Measures the single child with the incoming constraints' a value and reports a layout exactly
 * the child's measured width and height. It then places the child at offset zero, zero, passing
 * placementFlag through to the placement call.
 */
package app.ui.theme

import Y3.h0_2
import Y3.k0_2
import Y3.A
import Y3.Y
import Y3.x
import Y3.y
import y4.b_2
import y4.a

class MeasureLayout(
    val placementFlag: Boolean
) : Function3<k0_2, h0_2, b_2, Any> {
    override fun invoke(
        layout: k0_2,
        measurable: h0_2,
        constraint: b_2
    ): Any {
        val placeable = measurable.y(constraint.a)
        val width = placeable.x
        val height = placeable.Y
        return layout.A(
            width,
            height,
            emptyMap()
        ) {
            placeable.H(
                0,
                0,
                placementFlag,
                0.0f
            )
        }
    }
}
