// Hands on to androidx.compose.ui.graphics.Color; colors travel as their packed Long value.
package graphics

import androidx.compose.ui.graphics.Color

object ColorValues {
    @JvmField
    val UNSPECIFIED: Long = Color.Unspecified.value.toLong()
}
