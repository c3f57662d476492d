// Hands on to androidx.compose.ui.graphics.ColorFilter.tint of a packed color.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

object Filters {
    @JvmStatic
    fun tint(companion: ColorFilter.Companion, color: Long): ColorFilter = companion.tint(Color(color.toULong()))
}
