package ui.textfield

import functions.Callback
import input.TransformedValue
import layout.MeasurableChild
import layout.MeasureOutcome
import layout.MeasuringModifier
import layout.MeasuringScope
import placement.PlacementLambda
import unit.ConstraintValues

data class VerticalScrollModifier(
    val scrollerPosition: ScrollerPosition,

    val cursorOffset: Int,

    val transformedText: TransformedValue,

    val textLayoutResultProvider: Callback
) : MeasuringModifier {
    override fun measure(
        k0: MeasuringScope,
        h0: MeasurableChild,
        l: Long
    ): MeasureOutcome {
        // The height limit is lifted so the child measures its full text height.
        val placeable = h0.measure(ConstraintValues.copy(l, 0, 0, 0, Int.MAX_VALUE, 7))
        // The reported height never exceeds the incoming maximum. The overflow is left for
        // vertical scrolling.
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
