// Hands on to androidx.compose.ui.text.TextRange(start, end).
package text.selection

import androidx.compose.ui.text.TextRange

object RangeHelper {
    @JvmStatic
    fun pack(start: Int, end: Int): TextRange = TextRange(start, end)
}
