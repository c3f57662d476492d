/*
 * Gives other names to the app theme's colour type, its factory and their composition locals.
 */
package usercolors

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonColorsFactory
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory

typealias UserColors = HorizonColors

typealias UserColorsFactory = HorizonColorsFactory

/**
 * These are the same locals, so a value provided under either name reaches readers of both.
 */
object UserColorLocals {
    @JvmField
    val current: ProvidableCompositionLocal<HorizonColors?> = LocalHorizonColors

    @JvmField
    val factory: ProvidableCompositionLocal<HorizonColorsFactory> = LocalHorizonColorsFactory
}
