/*
 * Gives the theme's colours, their factory and their composition locals a second set of names.
 * colors() reads the colours in force through AppTheme.
 */
package app.ui.palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.AppTheme
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonColorsFactory
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory

typealias Palette = HorizonColors

typealias PaletteFactory = HorizonColorsFactory

object PaletteLocals {
    /**
     * The same local objects as the theme's own, so a value provided through either name is read
     * by both.
     */
    @JvmField
    val LocalPalette: ProvidableCompositionLocal<HorizonColors?> = LocalHorizonColors

    @JvmField
    val LocalPaletteFactory: ProvidableCompositionLocal<HorizonColorsFactory> = LocalHorizonColorsFactory
}

@Composable
fun colors(): HorizonColors = AppTheme.colors
