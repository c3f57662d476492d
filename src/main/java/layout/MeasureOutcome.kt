// Hands on to androidx.compose.ui.layout.MeasureResult.
package layout

typealias MeasureOutcome = androidx.compose.ui.layout.MeasureResult
