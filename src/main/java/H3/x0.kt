// Hands on to androidx.compose.ui.graphics.Shape.
package H3

typealias x0 = androidx.compose.ui.graphics.Shape
