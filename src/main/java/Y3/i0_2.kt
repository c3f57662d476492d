// Hands on to androidx.compose.ui.layout.MeasurePolicy.
package Y3

typealias i0_2 = androidx.compose.ui.layout.MeasurePolicy
