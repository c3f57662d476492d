// Hands on to androidx.compose.ui.text.SpanStyle; Y_2(...) builds one with colors and text units as their packed
// values, a set bit of defaults takes that parameter's default.
@file:JvmName("SpanStyleAlias")

package l4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

typealias Y_2 = SpanStyle

/**
 * The Long is the raw 64 bits of Compose's Color value class, and reading it as unsigned rebuilds
 * the same Color without changing a bit.
 */
private fun color(packed: Long): Color = Color(packed.toULong())

/** A text unit packed as its type in the high 32 bits (1 sp, 2 em) and its value's bits in the low 32. */
private fun textUnit(packed: Long): TextUnit {
    // The low 32 bits hold the Float's IEEE bits. For example, 0x0000000141800000 is type 1 with
    // value 16f, giving 16.sp.
    val value = Float.fromBits(packed.toInt())
    // ushr shifts in zeros, so a set top bit cannot give a negative type. Any type other than 1 or
    // 2, including 0, gives Unspecified and ignores the value.
    return when (packed ushr 32) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

/**
 * Each bit of defaults, from 1 for color to 8192 for shadow in parameter order, swaps that
 * argument for SpanStyle's default. That default is Unspecified for colors and text units and null
 * for everything else. For example, defaults 3 ignores both color and fontSize. Arguments go to
 * the constructor by position, so their order must match it.
 */
fun Y_2(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Long,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    defaults: Int,
): SpanStyle = SpanStyle(
    if (defaults and 1 != 0) Color.Unspecified else color(color),
    if (defaults and 2 != 0) TextUnit.Unspecified else textUnit(fontSize),
    if (defaults and 4 != 0) null else fontWeight,
    if (defaults and 8 != 0) null else fontStyle,
    if (defaults and 16 != 0) null else fontSynthesis,
    if (defaults and 32 != 0) null else fontFamily,
    if (defaults and 64 != 0) null else fontFeatureSettings,
    if (defaults and 128 != 0) TextUnit.Unspecified else textUnit(letterSpacing),
    if (defaults and 256 != 0) null else baselineShift,
    if (defaults and 512 != 0) null else textGeometricTransform,
    if (defaults and 1024 != 0) null else localeList,
    if (defaults and 2048 != 0) Color.Unspecified else color(background),
    if (defaults and 4096 != 0) null else textDecoration,
    if (defaults and 8192 != 0) null else shadow,
)
