// Hands on to androidx.compose.ui.graphics' BlurEffect: the graphics layer block of Modifier.blur, with radii in
// dp and the tile mode as its value (0 clamp, 1 repeated, 2 mirror, 3 decal).
package E3

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp

class a_2(
    val radiusX: Float,
    val radiusY: Float,
    val tileMode: Int,
    val edgeShape: Shape?,
    val clip: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        val horizontalPx = Dp(radiusX).toPx()
        val verticalPx = Dp(radiusY).toPx()
        val mode = when (tileMode) {
            0 -> TileMode.Clamp
            1 -> TileMode.Repeated
            2 -> TileMode.Mirror
            else -> TileMode.Decal
        }
        renderEffect = if (horizontalPx > 0f && verticalPx > 0f) BlurEffect(horizontalPx, verticalPx, mode) else null
        shape = edgeShape ?: RectangleShape
        clip = this@a_2.clip
    }
}
