/*
 * Gives several names to three composition locals: LocalThemeMode and mode both point at
 * LocalThemeStyle.KEY, and the colors and colors-factory locals appear both as JVM fields on
 * ThemeLocals and as top-level getters. Every alias resolves to the same local, so providing one
 * provides all its aliases.
 */
package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonColorsFactory
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory

object ThemeLocals {
    @JvmField
    val LocalThemeMode: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY

    @JvmField
    val mode: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY

    @JvmField
    val LocalAppColors: ProvidableCompositionLocal<HorizonColors?> = LocalHorizonColors

    @JvmField
    val LocalColorPalette: ProvidableCompositionLocal<HorizonColorsFactory> = LocalHorizonColorsFactory
}

/**
 * Top-level getters compile to static methods, so Java reaches these without going through
 * ThemeLocals.
 */
val LocalAppColors: ProvidableCompositionLocal<HorizonColors?> get() = LocalHorizonColors

val LocalAppColorsFactory: ProvidableCompositionLocal<HorizonColorsFactory> get() = LocalHorizonColorsFactory

val LocalThemeColors: ProvidableCompositionLocal<HorizonColors?> get() = LocalHorizonColors

val LocalThemeColorsProvider: ProvidableCompositionLocal<HorizonColorsFactory> get() = LocalHorizonColorsFactory
