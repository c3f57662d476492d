// Hands on to androidx.compose.ui.Alignment's companion values; boxAlignment and columnAlignment are a Box's and
// a Column's defaults.
package ui

import androidx.compose.ui.Alignment

/**
 * Some names share a value: CenterVertically and centerVertically are the same, CenterHorizontally
 * and centerHorizontally are the same, and TopStart is the same as boxAlignment.
 */
object Alignments {
    @JvmField
    val TopStart: Alignment = Alignment.TopStart

    @JvmField
    val Top: Alignment.Vertical = Alignment.Top

    @JvmField
    val CenterVertically: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val CenterHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val End: Alignment.Horizontal = Alignment.End

    /**
     * The lowercase start is Alignment.Start, the same value as columnAlignment.
     */
    @JvmField
    val start: Alignment.Horizontal = Alignment.Start

    @JvmField
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val boxAlignment: Alignment = Alignment.TopStart

    @JvmField
    val columnAlignment: Alignment.Horizontal = Alignment.Start
}
