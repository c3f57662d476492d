// Hands on to androidx.compose.ui.graphics.Shape, the shape of a blurred edge.
package H3

typealias p0_2 = androidx.compose.ui.graphics.Shape
