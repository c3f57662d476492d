// Hands on to androidx.compose.ui.unit.IntSize.
package units

typealias PackedSize = androidx.compose.ui.unit.IntSize
