// Hands on to androidx.compose.ui.graphics.GraphicsLayerScope.
package graphics

typealias LayerScope = androidx.compose.ui.graphics.GraphicsLayerScope
