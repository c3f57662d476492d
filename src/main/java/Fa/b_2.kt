// Hands on to kotlin.comparisons.compareValues and ui-unit's IntSize.toSize.
package Fa

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

object b_2 {
    @JvmStatic
    fun <T : Comparable<*>> k(a: T?, b: T?): Int = compareValues(a, b)

    /** The packed Size of the packed IntSize [size]. */
    @JvmStatic
    fun B(size: Long): Long = IntSize((size shr 32).toInt(), size.toInt()).toSize().packedValue
}
