// Hands on to androidx.compose.ui.layout.MeasurePolicy, the type of a column's measure policy.
package J2

typealias D_2 = androidx.compose.ui.layout.MeasurePolicy
