// Hands on to androidx.compose.ui.graphics.drawscope.DrawScope and its drawArc, drawPath, drawCircle, drawLine,
// drawRect and draw context (o0, whose v is its canvas).
package J3

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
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

private val blendModes = listOf(
    BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn, BlendMode.DstIn,
    BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor, BlendMode.Plus,
    BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten, BlendMode.ColorDodge,
    BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference, BlendMode.Exclusion,
    BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity,
)

/** drawPath with a brush; bits 4 and 8 of defaults take the default alpha and style. */
fun DrawScope.Companion.t(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, defaults: Int) =
    scope.drawPath(
        path,
        brush,
        if (defaults and 4 != 0) 1.0f else alpha,
        if (defaults and 8 != 0 || style == null) Fill else style,
    )

/** drawCircle of a packed color at a packed center; bit 64 of defaults takes the default blend mode. */
fun DrawScope.Companion.P0(scope: DrawScope, color: Long, radius: Float, center: Long, blendMode: Int, defaults: Int) =
    scope.drawCircle(
        Color(color.toULong()),
        radius,
        Offset(center),
        blendMode = if (defaults and 64 != 0) DrawScope.DefaultBlendMode else blendModes[blendMode],
    )

/** drawLine of a packed color between packed offsets; bits 16 and 256 of defaults take the default cap and blend mode. */
fun DrawScope.Companion.g0(
    scope: DrawScope,
    color: Long,
    start: Long,
    end: Long,
    strokeWidth: Float,
    cap: Int,
    blendMode: Int,
    defaults: Int,
) = scope.drawLine(
    Color(color.toULong()),
    Offset(start),
    Offset(end),
    strokeWidth,
    if (defaults and 16 != 0) Stroke.DefaultCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap],
    blendMode = if (defaults and 256 != 0) DrawScope.DefaultBlendMode else blendModes[blendMode],
)

/**
 * drawRect with a brush; bits 2, 4, 8, 16 and 64 of defaults take the default top left, size, alpha, style and
 * blend mode.
 */
fun DrawScope.Companion.a0(
    scope: DrawScope,
    brush: Brush,
    topLeft: Long,
    size: Long,
    alpha: Float,
    style: DrawStyle?,
    colorFilter: ColorFilter?,
    blendMode: Int,
    defaults: Int,
) {
    val offset = if (defaults and 2 != 0) Offset.Zero else Offset(topLeft)
    scope.drawRect(
        brush,
        offset,
        if (defaults and 4 != 0) Size(scope.size.width - offset.x, scope.size.height - offset.y) else Size(size),
        if (defaults and 8 != 0) 1.0f else alpha,
        if (defaults and 16 != 0 || style == null) Fill else style,
        colorFilter,
        if (defaults and 64 != 0) DrawScope.DefaultBlendMode else blendModes[blendMode],
    )
}

fun DrawScope.o0(): DrawContext = drawContext

fun DrawContext.v(): Canvas = canvas
