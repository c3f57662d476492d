// Hands on to androidx.compose.ui.graphics.Brush.
package graphics

typealias PaintBrush = androidx.compose.ui.graphics.Brush
