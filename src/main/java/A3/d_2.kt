// Hands on to androidx.compose.ui.Alignment's companion values.
package A3

import androidx.compose.ui.Alignment

object d_2 {
    @JvmField
    val b = Alignment.TopStart

    @JvmField
    val c = Alignment.TopCenter

    @JvmField
    val d = Alignment.TopEnd

    @JvmField
    val f = Alignment.Center

    @JvmField
    val i = Alignment.BottomCenter

    /**
     * k, l and m are Alignment.Vertical values, so they only place content vertically, as in a
     * Row.
     */
    @JvmField
    val k = Alignment.Top

    @JvmField
    val l = Alignment.CenterVertically

    @JvmField
    val m = Alignment.Bottom

    /**
     * n, o and p are Alignment.Horizontal values, so they only place content horizontally, as in a
     * Column.
     */
    @JvmField
    val n = Alignment.Start

    @JvmField
    val o = Alignment.CenterHorizontally

    @JvmField
    val p = Alignment.End
}
