/*
 * Places one line of a row or column layout: for each index from startIndex up to endIndex, it
 * aligns the child on the cross axis, adds the line's offset and places the child at its main-axis
 * position.
 */
package app.ui.chat

import placement.PlaceScope
import placement.PlaceableItem
import androidx.compose.ui.unit.LayoutDirection

class ChildPlacer(
    val crossAxisPositions: IntArray?,
    val lineIndex: Int,
    val startIndex: Int,
    val endIndex: Int,
    val placeables: Array<PlaceableItem?>,
    val measurePolicy: RowColumnPolicy,
    val crossAxisLayoutSize: Int,
    val layoutDirection: LayoutDirection,
    val beforeCrossAxisAlignmentLine: Int,
    val mainAxisPositions: IntArray
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val p1Typed = p1 as PlaceScope
        val positions = crossAxisPositions
        // The line offset is 0 when no per-line cross positions were given.
        val crossOffset = if (null != positions) positions[lineIndex] else 0
        val firstIndex = startIndex
        var index = startIndex

        while (index < endIndex) {
            val placeable = placeables[index]!!
            val policy = measurePolicy
            val childData = LayoutHelpers.parentData(placeable)
            // A child's own cross alignment overrides the policy's default.
            val alignment = childData?.crossAlignment ?: policy.crossAlignment
            val size = placeable.measuredExtent()
            // Alignment receives the spare cross space; for example, a layout of 40 and a child of
            // 10 give 30.
            val crossPosition = alignment.align(
                crossAxisLayoutSize - size,
                layoutDirection,
                placeable,
                beforeCrossAxisAlignmentLine
            ) + crossOffset
            // mainAxisPositions is indexed from 0 for this line, so the index is offset by
            // startIndex.
            PlaceScope.place(
                p1Typed,
                placeable,
                mainAxisPositions[index - firstIndex],
                crossPosition
            )
            index = index + 1
        }
        return Unit
    }
}
