/*
 * Gives other names to the app theme, its style and typography, and to their composition locals.
 * ThemeLocals.mode and VariantLocal.current are the same local as LocalThemeStyle.KEY, so a style
 * provided under one name is read under every name.
 */
package themes

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.HorizonTypography
import app.ui.theme.LocalHorizonTypography
import app.ui.theme.LocalHorizonTypographyFactory
import app.ui.theme.TypographyFactory
import theme.LocalThemeStyle
import theme.ThemeStyle

typealias AppTheme = app.ui.theme.AppTheme

typealias ThemeMode = ThemeStyle

typealias ThemeVariant = ThemeStyle

/** The text styles under the names these callers use. */
typealias Palette = HorizonTypography

typealias PaletteFactory = TypographyFactory

/**
 * These are the app theme's own locals, so a value provided here reaches readers of
 * LocalHorizonTypography and the reverse.
 */
object PaletteLocals {
    @JvmField
    val current: ProvidableCompositionLocal<HorizonTypography?> = LocalHorizonTypography

    @JvmField
    val factory: ProvidableCompositionLocal<TypographyFactory> = LocalHorizonTypographyFactory
}

object ThemeLocals {
    @JvmField
    val mode: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY
}

object VariantLocal {
    @JvmField
    val current: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY
}
