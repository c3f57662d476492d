/*
 * Exposes theme names to the styles package: aliases for the theme-style and typography types, and
 * holder objects giving Java the theme-style and typography-factory composition locals.
 */
package styles

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.LocalHorizonTypographyFactory
import theme.LocalThemeStyle
import theme.ThemeStyle

typealias ThemeMode = ThemeStyle

typealias TypographyFactory = app.ui.theme.TypographyFactory

object ThemeModeLocals {
    @JvmField
    val localThemeMode: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY
}

object TypographyLocals {
    @JvmField
    val localFactory: ProvidableCompositionLocal<app.ui.theme.TypographyFactory> = LocalHorizonTypographyFactory
}

typealias AppTypography = app.ui.theme.HorizonTypography
