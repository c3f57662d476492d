// Hands on to androidx.compose.ui.layout.MeasureScope.
package layout

typealias MeasuringScope = androidx.compose.ui.layout.MeasureScope
