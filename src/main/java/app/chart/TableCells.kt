package app.chart

import androidx.compose.runtime.Composable

/** Which row of a table a cell is in: the header row or a body row. */
internal enum class CellKind {
  Header,
  Body,
}

/** Makes a table's cells: the header row's and the body rows'; a table without one leaves it null. */
internal class TableCells(
  val headerCell: (RichTextScope.() -> TableHeaderCell)?,
  val bodyCell: (RichTextScope.() -> TableBodyCell)?,
)

/** A header cell, drawn for its column. */
internal fun interface TableHeaderCell {
  @Composable
  fun Content(column: Int)
}

/** A body cell, drawn for its column and row. */
internal fun interface TableBodyCell {
  @Composable
  fun Content(column: Int, row: Int)
}
