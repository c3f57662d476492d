/*
 * Gives the theme's colour local and its factory local another pair of names; each getter returns
 * the same local object.
 */
package app.theme.color

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonColorsFactory
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory

val LocalAppColorScheme: ProvidableCompositionLocal<HorizonColors?> get() = LocalHorizonColors

val LocalAppColorSchemeProvider: ProvidableCompositionLocal<HorizonColorsFactory> get() = LocalHorizonColorsFactory
