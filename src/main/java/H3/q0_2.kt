// Hands on to androidx.compose.ui.graphics' Color(argb), RectangleShape and RectF.toComposeRect.
package H3

import android.graphics.RectF
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toComposeRect

object q0_2 {
    @JvmField
    val a: Shape = RectangleShape

    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun E(rect: RectF): Rect = rect.toComposeRect()
}
