// The app's colours under short names: a_2 the colours, c_2 their factory, b_2 their locals.
package Rc

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonColorsFactory
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory

typealias a_2 = HorizonColors

typealias c_2 = HorizonColorsFactory

object b_2 {
    @JvmField
    val a: ProvidableCompositionLocal<HorizonColors?> = LocalHorizonColors

    @JvmField
    val b: ProvidableCompositionLocal<HorizonColorsFactory> = LocalHorizonColorsFactory
}
