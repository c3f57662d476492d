// Hands on to androidx.compose.ui.graphics.Brush.
package H3

typealias u = androidx.compose.ui.graphics.Brush
