// Hands on to androidx.compose.ui.unit.Dp.
package units

typealias Dp = androidx.compose.ui.unit.Dp
