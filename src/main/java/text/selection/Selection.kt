/*
 * Pairs two selection endpoints with a crossed-handles flag and packs their offsets into one
 * TextRange.
 */
package text.selection

import androidx.compose.ui.text.TextRange

data class Selection(val start: TextLayoutResultProxy, val end: TextLayoutResultProxy, val handlesCrossed: Boolean) {
    fun getRange(): TextRange {
        return RangeHelper.pack(start.offset, end.offset)
    }
}
