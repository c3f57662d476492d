// Hands on to androidx.compose.ui.unit.Density.
package units

typealias DensityScale = androidx.compose.ui.unit.Density
