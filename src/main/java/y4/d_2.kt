// Hands on to androidx.compose.ui.unit.Density.
package y4

typealias d_2 = androidx.compose.ui.unit.Density
