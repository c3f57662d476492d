// Hands on to Compose's DrawContext: the end of a DrawScope.withTransform block.
package app.support

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

object CanvasStateHelpers {
    /** Restores the canvas saved before a transform and the draw size it had then. */
    @JvmStatic
    fun restore(drawContext: DrawContext, size: Size) {
        drawContext.canvas.restore()
        drawContext.size = size
    }
}
