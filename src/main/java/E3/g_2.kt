// Hands on to androidx.compose.ui.draw's onDrawBehind: the block CacheDrawScope.onDrawWithContent runs, which draws
// the given block and then the content. kind names the library's block (0, the only one used).
package E3

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class g_2(
    val block: (DrawScope) -> Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        block(scope)
        scope.drawContent()
    }
}
