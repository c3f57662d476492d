// Hands on to androidx.compose.ui.graphics.drawscope.ContentDrawScope, the scope a draw modifier node draws in.
package a4

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

typealias S_2 = ContentDrawScope

fun ContentDrawScope.b() = drawContent()

fun ContentDrawScope.l0(dp: Float): Float = Dp(dp).toPx()

val ContentDrawScope.x: DrawScope get() = this
