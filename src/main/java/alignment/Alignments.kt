// Hands on to androidx.compose.ui.Alignment's companion values; columnAlignment is a Column's default.
package alignment

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val center: Alignment = Alignment.Center

    @JvmField
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val start: Alignment.Horizontal = Alignment.Start

    @JvmField
    val top: Alignment.Vertical = Alignment.Top

    /**
     * Holds the same value as start, kept under its own name as a Column's default horizontal
     * alignment.
     */
    @JvmField
    val columnAlignment: Alignment.Horizontal = Alignment.Start
}
