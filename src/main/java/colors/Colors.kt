/*
 * Gives the theme's color types and composition locals shorter names. ColorLocals holds the very
 * CompositionLocal objects of the theme package, so providing a value through either name reaches
 * the same local.
 */
package colors

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonColorsFactory
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory

typealias AppColors = HorizonColors

typealias ColorFactory = HorizonColorsFactory

object ColorLocals {
    @JvmField
    val LocalColors: ProvidableCompositionLocal<HorizonColors?> = LocalHorizonColors

    @JvmField
    val LocalColorFactory: ProvidableCompositionLocal<HorizonColorsFactory> = LocalHorizonColorsFactory
}
