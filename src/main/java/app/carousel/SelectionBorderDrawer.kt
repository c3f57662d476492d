/*
 * Draw lambda with two modes keyed by idx. Any nonzero idx passes an idx-0 copy of itself to
 * E3.h_2's b. In idx 0 with no selectedKey, only the a4.S_2 b call runs. With a selectedKey,
 * MediaGridItemKt.drawDimOverlay is called once, before or after that b call depending on whether
 * currentKey equals selectedKey.
 */
package app.carousel

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import a4.b
import ai.x.grok.image.ui.internal.MediaGridItemKt

class SelectionBorderDrawer(
    val selectedKey: L0.i_2?,
    val currentKey: L0.i_2?,
    val borderWidth: Float,
    val idx: Int
) : Function1<Any?, Any?> {

    override fun invoke(object1: Any?): Any? {

        when (this.idx) {

            0 -> {

                val drawScope = object1 as ContentDrawScope

                val holder = this.selectedKey

                if (holder == null) {
                    (drawScope as a4.S_2).b()
                    return Unit
                }

                val pr = this.currentKey
                // equals is called on the non-null selectedKey, so a null currentKey simply
                // compares unequal.
                val res = holder.equals(pr)

                val getStroke = this.borderWidth

                // Overlay is drawn below the content for the current item, above it otherwise
                if (res) {
                    MediaGridItemKt.drawDimOverlay(drawScope, getStroke)
                }

                (drawScope as a4.S_2).b()

                // This repeats the earlier equality check and gives the same result, so exactly
                // one of the two overlay calls runs per draw.
                if (!holder.equals(pr)) {
                    MediaGridItemKt.drawDimOverlay(drawScope, getStroke)
                }

                return Unit
            }

        }

        val drawScope = object1 as E3.h_2

        val pr = this.currentKey
        val getStroke = this.borderWidth

        val cached = drawScope.b(
            SelectionBorderDrawer(
                this.selectedKey,
                pr,
                getStroke,
                0
            )
        )

        return cached
    }
}
