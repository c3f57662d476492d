// Hands on to androidx.compose.ui.graphics.Color; colors travel as their packed Long value.
package graphics

import androidx.compose.ui.graphics.Color

object PackedColor {
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
