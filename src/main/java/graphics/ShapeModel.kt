// Hands on to androidx.compose.ui.graphics.Shape.
package graphics

typealias ShapeModel = androidx.compose.ui.graphics.Shape
