// Hands on to androidx.compose.ui.graphics.BlendModeColorFilter, with the color packed and the blend mode as its
// value (0 clear ... 5 src-in ... 17 lighten ... 28 luminosity).
package H3

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color

/**
 * Each mode's list index is its value: index 0 is Clear, 5 is SrcIn, 17 is Lighten and 28 is
 * Luminosity.
 */
private val blendModes = listOf(
    BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
    BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
    BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
    BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
    BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color,
    BlendMode.Luminosity,
)

/**
 * blendMode indexes blendModes directly, so a value outside 0..28 throws
 * IndexOutOfBoundsException; color is a packed value read back with toULong.
 */
fun q_2(color: Long, blendMode: Int): BlendModeColorFilter = BlendModeColorFilter(Color(color.toULong()), blendModes[blendMode])
