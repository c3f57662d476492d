// Hands on to androidx.compose.ui.unit's Constraints(minWidth, maxWidth, minHeight, maxHeight) as packed
// constraints: b takes the max width and max height, a set bit of defaults takes that parameter's default
// (bit 0 min width, 1 max width, 2 min height, 3 max height); the min sizes are always their default, 0.
package y4

import androidx.compose.ui.unit.Constraints

object c_2 {
    @JvmStatic
    fun b(maxWidth: Int, maxHeight: Int, defaults: Int): Long = Constraints(
        maxWidth = if (defaults and 2 != 0) Constraints.Infinity else maxWidth,
        maxHeight = if (defaults and 8 != 0) Constraints.Infinity else maxHeight,
    ).a
}
