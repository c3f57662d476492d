// Hands on to androidx.compose.ui.text.TextStyle; a and b are its copy with a brush and with a color, the
// parameters they take in its order (colors and text units as packed values, aligns and line breaks as their
// values), a set bit of defaults keeps that parameter of the style (bits in copy's full parameter order).
package l4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

typealias n0_2 = TextStyle

/** A text unit packed as its type in the high 32 bits (1 sp, 2 em) and its value's bits in the low 32. */
private fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed ushr 32) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** A line break packed as its strategy in the low byte, its strictness in the next and its word break in the third. */
private fun lineBreak(packed: Int): LineBreak = LineBreak(
    when (packed and 0xff) {
        1 -> LineBreak.Strategy.Simple
        2 -> LineBreak.Strategy.HighQuality
        3 -> LineBreak.Strategy.Balanced
        else -> LineBreak.Strategy.Unspecified
    },
    when ((packed shr 8) and 0xff) {
        1 -> LineBreak.Strictness.Default
        2 -> LineBreak.Strictness.Loose
        3 -> LineBreak.Strictness.Normal
        4 -> LineBreak.Strictness.Strict
        else -> LineBreak.Strictness.Unspecified
    },
    when ((packed shr 16) and 0xff) {
        1 -> LineBreak.WordBreak.Default
        2 -> LineBreak.WordBreak.Phrase
        else -> LineBreak.WordBreak.Unspecified
    },
)

fun TextStyle.Companion.a(
    style: TextStyle,
    brush: Brush?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    textAlign: Int,
    defaults: Int,
): TextStyle = style.copy(
    brush = if (defaults and 1 != 0) style.brush else brush,
    fontWeight = if (defaults and 8 != 0) style.fontWeight else fontWeight,
    fontFamily = if (defaults and 64 != 0) style.fontFamily else fontFamily,
    textAlign = if (defaults and 65536 != 0) style.textAlign else TextAlign.valueOf(textAlign),
)

fun TextStyle.Companion.b(
    style: TextStyle,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    textAlign: Int,
    lineHeight: Long,
    platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?,
    lineBreak: Int,
    defaults: Int,
): TextStyle = style.copy(
    color = if (defaults and 1 != 0) style.color else Color(color.toULong()),
    fontSize = if (defaults and 2 != 0) style.fontSize else textUnit(fontSize),
    fontWeight = if (defaults and 4 != 0) style.fontWeight else fontWeight,
    fontFamily = if (defaults and 32 != 0) style.fontFamily else fontFamily,
    letterSpacing = if (defaults and 128 != 0) style.letterSpacing else textUnit(letterSpacing),
    textDecoration = if (defaults and 4096 != 0) style.textDecoration else textDecoration,
    shadow = if (defaults and 8192 != 0) style.shadow else shadow,
    textAlign = if (defaults and 32768 != 0) style.textAlign else TextAlign.valueOf(textAlign),
    lineHeight = if (defaults and 131072 != 0) style.lineHeight else textUnit(lineHeight),
    platformStyle = if (defaults and 524288 != 0) style.platformStyle else platformStyle,
    lineHeightStyle = if (defaults and 1048576 != 0) style.lineHeightStyle else lineHeightStyle,
    lineBreak = if (defaults and 2097152 != 0) style.lineBreak else lineBreak(lineBreak),
)
