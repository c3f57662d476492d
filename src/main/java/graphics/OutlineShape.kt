// Hands on to androidx.compose.ui.graphics.Shape.
package graphics

typealias OutlineShape = androidx.compose.ui.graphics.Shape
