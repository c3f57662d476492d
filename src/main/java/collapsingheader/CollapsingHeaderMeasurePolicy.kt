/*
 * Measures every child with minHeight 0 and maxHeight Int.MAX_VALUE, then reads each child's
 * parent data: the StaticParentData child supplies the collapsed value and the DynamicParentData
 * child the expanded value. layoutStrategy decides whether the expanded total is the dynamic value
 * alone or the sum of both. Both totals are clamped to the incoming height bounds and passed to
 * headerState.setConstraints. The scroll offset is then read and handed, with the shared expanded
 * value, to a LayoutAction.
 */
package collapsingheader

import Y3.D
import Y3.h0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import Y3.k0_2
import Y3.A
import Y3.Y
import Y3.x
import Y3.y

import kotlin.jvm.internal.Ref

import logging.LogRegistry
import logging.LogException
import logging.LogLevel
import y4.h
import y4.i
import y4.j
import y4.k

class CollapsingHeaderMeasurePolicy(
    private val headerState: CollapsingHeaderState,
    private val layoutStrategy: LayoutStrategy,
): MeasurePolicy {

    override fun k0_2.b(
        measurables: List<h0_2>,
        constraints: y4.b_2,
    ): MeasureResult {
        val placeables = measurables.map { it.y(constraints.b(minHeight = 0, maxHeight = Int.MAX_VALUE)) }

        // Boxed so that LayoutAction later reads this same slot. With several dynamic children,
        // the last one wins.
        val expandedHeight = Ref.IntRef()
        var collapsedHeight = 0
        for (placeable in placeables) {
            // Children with any other parent data are only logged. Measuring goes on and they stay
            // in placeables.
            when (placeable.D()) {
                is StaticParentData -> collapsedHeight = placeable.Y
                is DynamicParentData -> expandedHeight.element = placeable.Y
                else -> {
                    val message = "All items in CollapsingHeader must be either call either Modifier.static() or Modifier.dynamic()"
                    val exception = LogException(LogRegistry.format(message, null), null)
                    LogRegistry.writers.values
                        .filter { it.minLevel <= LogLevel.Error }
                        .forEach { it.error(message, exception, null) }
                }
            }
        }

        // Clamp to limits
        val safeCollapsed = collapsedHeight.coerceIn(constraints.j(), constraints.h())

        // With collapsed 56 and dynamic 200, STATIC_HEIGHT gives 200 and DYNAMIC_HEIGHT gives 256,
        // both before clamping.
        val expandedTotalHeight = when (layoutStrategy) {
            LayoutStrategy.STATIC_HEIGHT -> expandedHeight.element
            LayoutStrategy.DYNAMIC_HEIGHT -> safeCollapsed + expandedHeight.element
        }
        val safeExpanded = expandedTotalHeight.coerceIn(constraints.j(), constraints.h())
        // An empty child list makes maxOf throw NoSuchElementException.
        val safeWidth = placeables.maxOf { it.x }.coerceIn(constraints.k(), constraints.i())

        headerState.setConstraints(safeCollapsed, safeExpanded)

        val offset = headerState.scrollState.intValue

        return A(safeWidth, offset, emptyMap(), LayoutAction(placeables, offset, expandedHeight))
    }
}
