// Hands on to androidx.compose.ui.layout.LayoutCoordinates.
package Y3

typealias M_2 = androidx.compose.ui.layout.LayoutCoordinates
