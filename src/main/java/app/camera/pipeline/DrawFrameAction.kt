/*
 * Draws every item of a ready owner that has a drawer, placing each by its entry's bounds and
 * passing the same scale and color filter to each drawer.
 */
package app.camera.pipeline

import B2.z_2
import Fa.b_2
import G7.h_2
import androidx.compose.ui.graphics.ColorFilter
import J3.f_2
import J3.o0
import J3.v

class DrawFrameAction(
    val owner: ComposeNavigatorState,
    val scale: Float,
    val drawScope: ColorFilter,
) : Function1<f_2, Unit> {
    override fun invoke(scope: f_2) {
        if (!owner.isReady()) return
        owner.items().forEach { item ->
            val drawer = item.drawer ?: return@forEach
            val entry = item.entry
            val ctx = scope.o0()
            val saved = ctx.E()
            ctx.v().l()
            // The try/finally hands the value from ctx.E() to z_2.y even when positioning or
            // drawing throws, so that call runs once for every item drawn.
            try {
                // Offset the host by the packed high/low halves before drawing the item.
                val host = ctx.x as h_2
                val bounds = entry.bounds
                host.E((bounds.d() shr 32).toInt(), (bounds.d() and 0xFFFFFFFFL).toInt())
                drawer.g(scope, b_2.B(bounds.c()), scale, drawScope)
            } finally {
                z_2.y(ctx, saved)
            }
        }
    }
}
