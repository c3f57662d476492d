// Hands on to androidx.compose.ui.graphics.Brush.radialGradient; the center travels as a packed Offset.
package H3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

typealias o0_2 = Brush

/**
 * center is a packed Offset and radius is in pixels; Offset(center) unpacks the x and y halves.
 */
fun o0_2(colors: List<Color>, center: Long, radius: Float, tileMode: Int): Brush =
    Brush.radialGradient(
        colors,
        Offset(center),
        radius,
        when (tileMode) {
            1 -> TileMode.Repeated
            2 -> TileMode.Mirror
            // Any other value, including 0, gives Clamp.
            3 -> TileMode.Decal
            else -> TileMode.Clamp
        },
    )
