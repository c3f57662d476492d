/*
 * Gives media overlays fixed Palette colours that ignore the theme, and exposes the theme
 * composition local LocalThemeStyle.KEY under two names, LocalThemeColors and LocalThemeConfig,
 * both read afresh on every access.
 */
package design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import app.ui.theme.Palette
import theme.LocalThemeStyle
import theme.ThemeStyle

/** Fixed colours drawn over media, the same in every theme. */
object AppColors {
    val scrim: Color get() = Palette.black
    val progressTint: Color get() = Palette.white
    val border: Color get() = Palette.border
}

val LocalThemeColors: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY

val LocalThemeConfig: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY
