// Hands on to androidx.compose.ui.graphics.Path.
package graphics

typealias GraphicsPath = androidx.compose.ui.graphics.Path
