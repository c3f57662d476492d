// Hands on to androidx.compose.foundation.shape's CircleShape and RoundedCornerShape(Dp).
package S2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object f_2 {
    /**
     * CircleShape is a RoundedCornerShape with 50 percent corners, so it fits this type.
     */
    @JvmField
    val a: RoundedCornerShape = CircleShape

    /**
     * size is read as dp and applied to all four corners.
     */
    @JvmStatic
    fun b(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
