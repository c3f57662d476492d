/*
 * Measure and event callbacks are selected by caseIndex and share one MutableState. One branch
 * reads a text screen state to size the layout, one forwards its three arguments to a function
 * held in the state, and one writes the incoming constraints into the state before measuring.
 */
package app.ui2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.geometry.Offset
import kotlin.math.ceil
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.runtime.MutableState
import textlayout.LayoutBounds
import textlayout.ScreenState
import units.Constraints

class LayoutMeasureFunction(val state: MutableState<Any?>, val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val scope = first as MeasureScope
        val measurable = (second as Measurable)
        val constraints = third as Constraints
        val placeable = measurable.measure(constraints.value)
        val value = state.value as ScreenState
        val bounds: LayoutBounds = value.bounds
        val lineCount = bounds.lineCount
        val result: Any?
        if (lineCount == 0) {
          val placementAction = PlacementFunction(placeable, 0)
          result = scope.layout(placeable.width, placeable.height, emptyMap(), placementAction)
        } else {
          // Narrow the width to the span between the leftmost and rightmost line edges.
          val left = (0 until lineCount).minOf { value.left(it) }
          val right = (0 until lineCount).maxOf { value.right(it) }
          val placementAction1 = OffsetPlacementFunction(placeable, left, 0)
          // The width is ceil(right - left) and the child is shifted left by floor(left). For
          // example, left 3.4 and right 50.2 give a width of 47 and an x shift of -3.
          result = scope.layout(ceil(right - left).toInt(), placeable.height, emptyMap(), placementAction1)
        }
        return result
      }
      1 -> {
        val start = first as Float
        val offset = second as Offset
        val end = third as Float
        (state.value as (Float, Offset, Float) -> Any?).invoke(start, offset, end)
        return Unit
      }
      else -> {
        val scope = first as MeasureScope
        val measurable = (second as Measurable)
        val constraints = third as Constraints
        // The state gets a Constraints copied from the incoming value, while measure below still
        // uses the incoming constraints unchanged.
        val bits = Constraints.copy(constraints.value, 0, 0, 0, 0, 10)
        val copied = Constraints(bits)
        state.value = copied
        val placeable = measurable.measure(constraints.value)
        val width = placeable.width
        val height = placeable.height
        val placementAction = PlacementFunction(placeable, 13)
        return scope.layout(width, height, emptyMap(), placementAction)
      }
    }
  }
}
