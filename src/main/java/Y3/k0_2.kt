// Hands on to androidx.compose.ui.layout.MeasureScope; A lays out with the given size, lines and placement.
package Y3

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

typealias k0_2 = MeasureScope

fun MeasureScope.A(
    width: Int,
    height: Int,
    alignmentLines: Map<AlignmentLine, Int>,
    placementBlock: Placeable.PlacementScope.() -> Unit,
): MeasureResult = layout(width, height, alignmentLines, placementBlock)
