// Hands on to androidx.compose.ui.unit.LayoutDirection.
package y4

typealias t_2 = androidx.compose.ui.unit.LayoutDirection
