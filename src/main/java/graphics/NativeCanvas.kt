// Hands on to androidx.compose.ui.graphics' nativeCanvas.
package graphics

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

/**
 * Gives Java callers the platform android.graphics.Canvas behind a Compose Canvas, through
 * nativeCanvas.
 */
object NativeCanvas {
    @JvmStatic
    fun of(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}
