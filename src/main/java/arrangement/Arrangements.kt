// Hands on to androidx.compose.foundation.layout.Arrangement; vertical is a Column's default arrangement.
package arrangement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/**
 * Java callers read these as static fields and call spacedBy statically.
 */
object Arrangements {
    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val start: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val vertical: Arrangement.Vertical = Arrangement.Top

    /**
     * Takes the gap as a plain Float in dp: spacedBy(8f) spaces children 8 dp apart, in either
     * direction.
     */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
