// Hands on to androidx.compose.ui.unit.TextUnit in sp.
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object Units {
    @JvmStatic
    fun sp(value: Int): TextUnit = value.sp
}
