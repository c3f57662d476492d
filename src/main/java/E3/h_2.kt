// Hands on to androidx.compose.ui.draw.CacheDrawScope.
package E3

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias h_2 = CacheDrawScope

/**
 * The block's result is dropped, and the content is drawn only if the block itself calls
 * drawContent.
 */
fun CacheDrawScope.b(block: (ContentDrawScope) -> Any?): DrawResult = onDrawWithContent { block(this) }
