// Hands on to androidx.compose.ui.graphics' Color(argb), RectangleShape, RectF.toComposeRect, Path.addOutline and drawOutline.
package H3

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import android.graphics.RectF
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toComposeRect

object q0_2 {
    /**
     * a shares the single RectangleShape instance.
     */
    @JvmField
    val a: Shape = RectangleShape

    /**
     * argb is 0xAARRGGBB, and the result is Compose's packed value, which has different bits; pass
     * the result where packed colours are expected, not back into d.
     */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    /**
     * Copies left, top, right and bottom into a Compose Rect.
     */
    @JvmStatic
    fun E(rect: RectF): Rect = rect.toComposeRect()

    /**
     * The outline's rectangle, rounded rectangle or generic path is appended to path.
     */
    @JvmStatic
    fun k(path: Path, outline: Outline) = path.addOutline(outline)

    /**
     * Fills the outline by default.
     */
    @JvmStatic
    fun p(scope: DrawScope, outline: Outline, color: Long) = scope.drawOutline(outline, Color(color.toULong()))
}
