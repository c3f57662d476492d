// Hands on to androidx.compose.ui.graphics.drawscope.DrawScope.
package J3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

typealias f_2 = DrawScope

fun DrawScope.g(): Long = size.packedValue

fun DrawScope.Companion.M(
    scope: DrawScope,
    color: Long,
    startAngle: Float,
    sweepAngle: Float,
    topLeft: Long,
    size: Long,
    style: DrawStyle,
) = scope.drawArc(Color(color.toULong()), startAngle, sweepAngle, false, Offset(topLeft), Size(size), style = style)
