/*
 * Gives the app theme's colours and their factory other names. The type aliases and every field
 * below point at the same two composition locals, so a value provided through any one of them is
 * read through all of them.
 */
package palette

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonColorsFactory
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory

typealias Palette = HorizonColors

typealias PaletteFactory = HorizonColorsFactory

object PaletteLocals {
    @JvmField
    val localPalette: ProvidableCompositionLocal<HorizonColors?> = LocalHorizonColors

    @JvmField
    val palette: ProvidableCompositionLocal<HorizonColors?> = LocalHorizonColors

    @JvmField
    val localPaletteFactory: ProvidableCompositionLocal<HorizonColorsFactory> = LocalHorizonColorsFactory

    @JvmField
    val factory: ProvidableCompositionLocal<HorizonColorsFactory> = LocalHorizonColorsFactory
}

/**
 * Computed on each read, but it returns the same local object as the fields above.
 */
val LocalPalette: ProvidableCompositionLocal<HorizonColors?> get() = LocalHorizonColors

val LocalPaletteFactory: ProvidableCompositionLocal<HorizonColorsFactory> get() = LocalHorizonColorsFactory

object ThemeLocals {
    @JvmField
    val KEY: ProvidableCompositionLocal<HorizonColors?> = LocalHorizonColors

    @JvmField
    val LOCAL_FACTORY: ProvidableCompositionLocal<HorizonColorsFactory> = LocalHorizonColorsFactory
}
