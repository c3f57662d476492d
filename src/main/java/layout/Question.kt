// Hands on to androidx.compose.ui.layout.LayoutCoordinates.
package layout

typealias Question = androidx.compose.ui.layout.LayoutCoordinates
