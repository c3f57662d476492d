/*
 * Lets a child wider than the available width keep its own size. When the child does not fit, it
 * is measured under relaxed constraints, the layout is clamped back to the maximum width, and
 * HorizontalPlacement positions it.
 */
package ui.textfield

import functions.Callback
import input.TransformedValue
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureScope
import unit.ConstraintValues

data class HorizontalScrollModifier(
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
        // If the widest intrinsic size at the maximum height is below the maximum width, the
        // incoming constraints pass unchanged. Otherwise a copy carrying Int.MAX_VALUE is used.
        val constraints =
            if (h0.maxIntrinsicWidth(ConstraintValues.maxHeight(l)) < ConstraintValues.maxWidth(l))
                l
            else
                ConstraintValues.copy(l, 0, Int.MAX_VALUE, 0, 0, 13)


        val placeable = h0.measure(constraints)
        // For example, a 500 px child under a 300 px limit lays out 300 px wide.
        val width = minOf(placeable.width, ConstraintValues.maxWidth(l))

        return k0.layout(
            width,
            placeable.height,
            emptyMap<Any?, Any?>(),
            HorizontalPlacement(this, k0, placeable, width)
        )
    }

    override fun toString(): String =
        "HorizontalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset +
            ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
}
