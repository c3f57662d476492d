// Hands on to androidx.compose.ui.unit.DpSize.
package units

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Builds a DpSize from plain Float dp values, so (48f, 24f) gives 48.dp by 24.dp.
 */
object Sizes {
    @JvmStatic
    fun dpSize(width: Float, height: Float): DpSize = DpSize(width.dp, height.dp)
}
