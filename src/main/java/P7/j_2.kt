// Hands on to coil3.compose.AsyncImagePainter.State.
package P7

import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.AsyncImagePainter

/**
 * Another name for the state type, so Java callers can name it.
 */
typealias j_2 = AsyncImagePainter.State

/**
 * The state's painter, or null when this state carries none.
 */
fun AsyncImagePainter.State.a(): Painter? = painter
