// Hands on to androidx.compose.foundation.layout's padding, offset, PaddingValues and intrinsic width; sizes in
// dp, a set bit of defaults takes that parameter's default (0 dp).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object c_2 {
    /**
     * Gives 0 dp when bit is set in defaults and value.dp otherwise; for example, with defaults 2,
     * bit 2 gives 0 dp whatever value is, while bit 1 gives value.dp.
     */
    private fun dp(value: Float, defaults: Int, bit: Int): Dp = if (defaults and bit != 0) 0.dp else value.dp

    /**
     * Symmetric PaddingValues: bit 1 zeroes the horizontal padding and bit 2 the vertical.
     */
    @JvmStatic
    fun a(horizontal: Float, vertical: Float, defaults: Int): PaddingValues =
        PaddingValues(dp(horizontal, defaults, 1), dp(vertical, defaults, 2))

    /**
     * Per-side PaddingValues where bits 1, 2, 4 and 8 zero start, top, end and bottom, so defaults
     * 5 keeps only end and bottom.
     */
    @JvmStatic
    fun c(start: Float, top: Float, end: Float, bottom: Float, defaults: Int): PaddingValues =
        PaddingValues(dp(start, defaults, 1), dp(top, defaults, 2), dp(end, defaults, 4), dp(bottom, defaults, 8))

    /**
     * Resolves the end padding for the given layout direction and returns its raw dp number; in a
     * right-to-left layout, end is the left side.
     */
    @JvmStatic
    fun d(padding: PaddingValues, layoutDirection: LayoutDirection): Float = padding.calculateEndPadding(layoutDirection).value

    @JvmStatic
    fun e(padding: PaddingValues, layoutDirection: LayoutDirection): Float =
        padding.calculateStartPadding(layoutDirection).value

    /**
     * Bit 1 zeroes the x offset and bit 2 the y offset.
     */
    @JvmStatic
    fun i(modifier: Modifier, x: Float, y: Float, defaults: Int): Modifier =
        modifier.offset(dp(x, defaults, 1), dp(y, defaults, 2))

    @JvmStatic
    fun j(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic
    fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /**
     * Unlike m, this takes the modifier last and has no defaults mask.
     */
    @JvmStatic
    fun l(horizontal: Float, vertical: Float, modifier: Modifier): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun m(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(dp(horizontal, defaults, 1), dp(vertical, defaults, 2))

    @JvmStatic
    fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(dp(start, defaults, 1), dp(top, defaults, 2), dp(end, defaults, 4), dp(bottom, defaults, 8))

    /**
     * The width follows the content's minimum or maximum intrinsic width, as intrinsicSize picks.
     */
    @JvmStatic
    fun p(modifier: Modifier, intrinsicSize: IntrinsicSize): Modifier = modifier.width(intrinsicSize)
}
