// Hands on to androidx.compose.runtime.Composer (node updates, remember groups) and DrawContext.
package B2

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

object z_2 {
    /** Updater.set's slow path: remembers [value] and applies [block] to the node. */
    @JvmStatic
    fun <T> x(value: Int, composer: Composer, applied: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(value)
        composer.apply(applied, block)
    }

    /** Ends the open group, starts the replace group of [key] and returns its remembered value. */
    @JvmStatic
    fun j(key: Int, composer: Composer, isNode: Boolean): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** The end of a DrawScope transform: restores the canvas and the saved size. */
    @JvmStatic
    fun y(context: DrawContext, size: Long) {
        context.canvas.restore()
        context.size = Size(size)
    }
}
