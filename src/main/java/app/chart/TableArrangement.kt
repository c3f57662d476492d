package app.chart

import androidx.compose.ui.graphics.Color

/** How a table shares its width among its columns. */
sealed interface ColumnArrangement {
  /** Every column gets the same width (UniformWidthTableLayout). */
  data object Uniform : ColumnArrangement
}

/** The lines drawn between a table's rows: their colour and stroke width. */
data class DividerStyle(
  val color: Color?,
  val strokeWidth: Float?,
)
