package app.chart

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/** Measures a table's cells, row by row, into placeables with their column widths and row heights. */
internal interface TableLayout {
  fun measure(
    rows: List<List<Measurable>>,
    constraints: Constraints,
  ): ColumnWidth
}

/** The measured cells of a table, by row, with the width of each column and the height of each row. */
internal data class ColumnWidth(
  val placeables: List<List<Placeable>>,
  val columnWidths: List<Int>,
  val rowHeights: List<Int>,
)
