// Hands on to androidx.compose.ui.unit.LayoutDirection.
package units

typealias Direction = androidx.compose.ui.unit.LayoutDirection
