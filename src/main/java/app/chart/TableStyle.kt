/*
 * Groups optional table styling for header text, cell padding, column arrangement, borders and
 * dividers, with every field defaulting to null.
 */
package app.chart

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.graphics.Color

/**
 * Style configuration for tables.
 */
 data class TableStyle(
  val headerTextStyle: TextStyle? = null,
  val cellPadding: TextUnit? = null,
  val columnArrangement: ColumnArrangement? = null,
  val borderColor: Color? = null,
  val borderStrokeWidth: Float? = null,
  val headerBorderColor: Color? = null,
  val dividerStyle: DividerStyle? = null,
) {

 companion object {
  /**
   * Lists the same nulls as the constructor defaults, so it equals TableStyle().
   */
  val Default = TableStyle(
    headerTextStyle = null,
    cellPadding = null,
    columnArrangement = null,
    borderColor = null,
    borderStrokeWidth = null,
    headerBorderColor = null,
    dividerStyle = null
  )
 }
}
