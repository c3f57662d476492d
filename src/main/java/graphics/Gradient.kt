// Hands on to androidx.compose.ui.graphics.Brush.linearGradient, with packed offsets and the tile mode as its
// value (0 clamp, 1 repeated, 2 mirror, 3 decal).
package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

object Gradient {
    @JvmStatic
    fun linear(vararg colorStops: Pair<Float, Color>, start: Long, end: Long, tileMode: Int): Brush =
        Brush.linearGradient(
            *colorStops,
            start = Offset(start),
            end = Offset(end),
            tileMode = when (tileMode) {
                0 -> TileMode.Clamp
                1 -> TileMode.Repeated
                2 -> TileMode.Mirror
                else -> TileMode.Decal
            },
        )
}
