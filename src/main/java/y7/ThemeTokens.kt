// The app theme's colours and text styles (app.ui.theme.AppTheme) under the names y7.v_2's callers read.
package y7

import app.ui.theme.HorizonColors
import app.ui.theme.HorizonTypography
import l4.n0_2

/** The theme's colours as packed Color values. */
class ColorTokens(colors: HorizonColors) {
    @JvmField val b: Long = colors.iconTint.value.toLong()
    @JvmField val c: Long = colors.foreground.value.toLong()
    @JvmField val d: Long = colors.mutedForeground.value.toLong()
    @JvmField val k: Long = colors.cardBackground.value.toLong()
    @JvmField val o: Long = colors.outline.value.toLong()
}

/** The theme's text styles, lettered in the order HorizonTypography declares them (fontFamily first). */
class TextTokens(typography: HorizonTypography) {
    @JvmField val g: n0_2 = typography.headline2
    @JvmField val h: n0_2 = typography.body
    @JvmField val i: n0_2 = typography.subtext1
    @JvmField val k: n0_2 = typography.subtext3
}
