// Hands on to material3's ripple; a set bit of defaults takes that parameter's default (1 bounded, 2 radius,
// 4 color).
package app.fling

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object A3_2 {
    @JvmStatic
    fun a(radius: Float, defaults: Int, color: Long, bounded: Boolean): IndicationNodeFactory = ripple(
        if (defaults and 1 != 0) true else bounded,
        if (defaults and 2 != 0) Dp.Unspecified else radius.dp,
        if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()),
    )
}
