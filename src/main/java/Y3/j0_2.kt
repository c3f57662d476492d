// Hands on to androidx.compose.ui.layout.MeasureResult.
package Y3

typealias j0_2 = androidx.compose.ui.layout.MeasureResult
