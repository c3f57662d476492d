/*
 * Measures a table whose columns all share one width. The width left after spacing is split
 * evenly, and each cell is measured to that width. Each row then takes the height of its tallest
 * cell.
 */
package app.chart

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrain
import kotlin.math.roundToInt

internal class UniformWidthTableLayout(
  private val cellSpacing: Float,
) : TableLayout {

  override fun measure(
    rows: List<List<Measurable>>,
    constraints: Constraints,
  ): ColumnWidth {
    check(constraints.hasBoundedWidth) { "Uniform tables must have bounded width" }

    // The first row sets the column count, so an empty rows list throws.
    val columnCount = rows[0].size
    val horizontalSpacing = cellSpacing * (columnCount + 1)
    // With maxWidth 400, spacing 8 and 3 columns, 32 goes to spacing and each cell gets 122.67,
    // rounded to 123. The width never drops below 10.
    val cellWidth = maxOf((constraints.maxWidth - horizontalSpacing) / columnCount, 10f)
    val cellConstraints = Constraints(maxWidth = cellWidth.roundToInt()).constrain(constraints)

    val placeables = rows.map { row ->
      row.map { cell ->
        cell.measure(cellConstraints)
      }
    }

    val rowHeights = placeables.map { row ->
      row.maxByOrNull { it.height }!!.height
    }
    val columnWidths = List(columnCount) { cellWidth.roundToInt() }

    return ColumnWidth(placeables, columnWidths, rowHeights)
  }
}
