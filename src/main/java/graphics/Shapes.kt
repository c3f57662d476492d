// Hands on to androidx.compose.ui.graphics.RectangleShape.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Exposes Compose's RectangleShape as a static field for Java callers.
 */
object Shapes {
    @JvmField
    val rectangle: Shape = RectangleShape
}
