// Hands on to androidx.compose.foundation.layout's size modifiers (b: the whole-height fill); sizes in dp, a set
// bit of defaults takes that parameter's default (Dp.Unspecified).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object d_2 {
    /** Modifier.fillMaxHeight(), the shared whole-height fill. */
    @JvmField
    val b: Modifier = Modifier.fillMaxHeight()

    /**
     * Minimum width and height in dp, with the modifier passed last, as in m.
     */
    @JvmStatic
    fun a(minWidth: Float, minHeight: Float, modifier: Modifier): Modifier = modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    /**
     * The fraction of the parent's maximum size: 1f fills it and 0.5f takes half.
     */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

    @JvmStatic
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun l(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /**
     * Exact width and height in dp, given before the modifier.
     */
    @JvmStatic
    fun m(width: Float, height: Float, modifier: Modifier): Modifier = modifier.size(width.dp, height.dp)

    /**
     * A bound becomes Dp.Unspecified, which sets no constraint on that side, when its bit is set:
     * 1 minWidth, 2 minHeight, 4 maxWidth and 8 maxHeight. So defaults 12 keeps only the minimums.
     */
    @JvmStatic
    fun o(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, defaults: Int): Modifier {
        fun dp(value: Float, bit: Int): Dp = if (defaults and bit != 0) Dp.Unspecified else value.dp
        return modifier.sizeIn(dp(minWidth, 1), dp(minHeight, 2), dp(maxWidth, 4), dp(maxHeight, 8))
    }

    @JvmStatic
    fun p(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /**
     * Bit 1 drops the minimum and bit 2 the maximum, so defaults 3 leaves the width unconstrained
     * by this modifier.
     */
    @JvmStatic
    fun q(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier {
        fun dp(value: Float, bit: Int): Dp = if (defaults and bit != 0) Dp.Unspecified else value.dp
        return modifier.widthIn(dp(min, 1), dp(max, 2))
    }
}
