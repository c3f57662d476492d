// Hands on to androidx.compose.foundation.layout.Arrangement; vertical, columnArrangement and horizontal are
// a Column's and a Row's default arrangements.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/**
 * These are static fields for Java callers, and several names hold the same value: top, Top,
 * vertical and columnArrangement are all Arrangement.Top.
 */
object Arrangements {
    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val Top: Arrangement.Vertical = Arrangement.Top

    /**
     * Center is HorizontalOrVertical, so it fits a Row and a Column alike.
     */
    @JvmField
    val center: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmField
    val Center: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmField
    val Start: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val vertical: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val columnArrangement: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val horizontal: Arrangement.Horizontal = Arrangement.Start

    /**
     * space is read as dp, so spacedBy(8f) puts 8.dp gaps between children.
     */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
