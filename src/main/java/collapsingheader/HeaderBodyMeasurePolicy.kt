/*
 * Measures an optional header slot and an optional body slot as one layout. The header is measured
 * first with no minimum height, and the body gets whatever height the header leaves. The result is
 * as wide as the wider child and as tall as both together, each clamped to the incoming
 * constraints. Placement goes to HeaderBodyPlacement along with the header height.
 */
package collapsingheader

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import layout.HeaderBodyPlacement

// ── HEADER BODY MEASURE POLICY ───────────────────────────────────────────────
object HeaderBodyMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val headerMeasurable = measurables.firstOrNull() { it.layoutId == HeaderBodySlot.Header }
        val headerPlaceable  = headerMeasurable?.measure(constraints.copy(minHeight = 0))
        val headerW = headerPlaceable?.width ?: 0
        val headerH = headerPlaceable?.height ?: 0
        // For example, a maximum of 800 with a 120 px header leaves 680 for the body. A 900 px
        // header leaves -100, which becomes 0 below, and the total is then clamped to 800. A
        // missing slot counts as size 0.
        val bodyMaxHeight = constraints.maxHeight - headerH

        val bodyMeasurable = measurables.firstOrNull() { it.layoutId == HeaderBodySlot.Body }
        val bodyPlaceable  = bodyMeasurable?.measure(
            constraints.copy(minHeight = 0, maxHeight = if(bodyMaxHeight < 0) 0 else bodyMaxHeight)
        )
        val bodyW = bodyPlaceable?.width ?: 0
        val bodyH = bodyPlaceable?.height ?: 0
        val width = maxOf(headerW, bodyW).coerceIn(constraints.minWidth, constraints.maxWidth)         // <- Constraints properties
        val height = (bodyH + headerH).coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(
            width, height,
            emptyMap(),                                                             // alignment lines: none
            HeaderBodyPlacement(bodyPlaceable, headerPlaceable, width, this, headerH)  // placement block
        )
    }
}
