// Hands on to androidx.compose.ui.graphics.Path's addRect.
package H3

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path

object h0_2 {
    @JvmStatic
    fun c(path: Path, rect: Rect) = path.addRect(rect)
}
