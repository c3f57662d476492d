// Hands on to androidx.compose.ui.layout.MeasureScope.
package layout

typealias LayoutScope = androidx.compose.ui.layout.MeasureScope
