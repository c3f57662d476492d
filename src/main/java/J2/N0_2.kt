// Hands on to androidx.compose.ui.layout.MeasurePolicy, the type of a row's measure policy.
package J2

typealias N0_2 = androidx.compose.ui.layout.MeasurePolicy
