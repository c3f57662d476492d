/*
 * Lets a child taller than the available height keep its own size. It is measured under copied
 * constraints carrying Int.MAX_VALUE, the layout height is clamped to the maximum, and
 * PlacementLambda positions the child.
 */
package ui.textfield

import functions.Callback
import input.TransformedValue
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureScope
import placement.PlacementLambda
import unit.ConstraintValues

data class VerticalScrollModifier(
    val scrollerPosition: ScrollerPosition,

    val cursorOffset: Int,

    val transformedText: TransformedValue,

    val textLayoutResultProvider: Callback
) : LayoutModifier {
    override fun measure(
        k0: MeasureScope,
        h0: Measurable,
        l: Long
    ): MeasureResult {
        val placeable = h0.measure(ConstraintValues.copy(l, 0, 0, 0, Int.MAX_VALUE, 7))
        // For example, an 800 px child under a 200 px limit lays out 200 px tall while keeping its
        // own width.
        val height = minOf(placeable.height, ConstraintValues.maxHeight(l))

        return k0.layout(
            placeable.width,
            height,
            emptyMap<Any?, Any?>(),
            PlacementLambda(this, placeable, height, 1)
        )
    }

    override fun toString(): String =
        "VerticalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset +
            ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
}
