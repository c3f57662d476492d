// The app's theme under short names: C_2 the theme style, D_2 its local, q_2/s_2/r_2 the text styles, their factory and locals.
package Nc

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.HorizonTypography
import app.ui.theme.LocalHorizonTypography
import app.ui.theme.LocalHorizonTypographyFactory
import app.ui.theme.TypographyFactory
import theme.LocalThemeStyle
import theme.ThemeStyle

typealias C_2 = ThemeStyle

typealias q_2 = HorizonTypography

typealias s_2 = TypographyFactory

object D_2 {
    @JvmField
    val a: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY
}

object r_2 {
    @JvmField
    val a: ProvidableCompositionLocal<HorizonTypography?> = LocalHorizonTypography

    @JvmField
    val b: ProvidableCompositionLocal<TypographyFactory> = LocalHorizonTypographyFactory
}
