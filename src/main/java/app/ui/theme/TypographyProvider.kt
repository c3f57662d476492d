/*
 * Builds typography for the device's smallest screen width and caches it per width in a HashMap,
 * so each width is built once. For that width, colors come from TypeColors.forWidth and sizes from
 * FlowLocationSerializer.forWidth, and HorizonFontFamily is used throughout. The result depends
 * only on width, so every theme variant at the same width receives the same HorizonTypography
 * instance.
 */
package app.ui.theme

import Fc.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import l4.n0_2
import p4.B0
import p4.F0
import p4.H_2

object TypographyProvider : TypographySource {

    private val cache = HashMap<Int, HorizonTypography>()

    @Composable
    override fun typography(themeVariant: OutlineCache): HorizonTypography {
        // smallestScreenWidthDp is the smaller screen dimension, so rotating the device keeps the
        // same cache key.
        val screenWidthDp = LocalConfiguration.current.smallestScreenWidthDp
        return cache.getOrPut(screenWidthDp) {
            val family = HorizonFontFamily
            val colors = TypeColors.forWidth(screenWidthDp)
            val sizes = FlowLocationSerializer.forWidth(screenWidthDp)
            val defaultWeight = H_2.defaultFontWeight()

            // Only title1 uses defaultWeight with f_2.m(-0.004). title2 to title4 use H_2.F0 with
            // f_2.n(0), and headline1 through subtext3 use H_2.B0. Every style passes the same 3
            // and 16580441.
            HorizonTypography(
                fontFamily = family,
                title1 = n0_2(0L, colors.title1, defaultWeight, null, family,
                    f_2.m(-0.004), null, 0, 3, sizes.title1, 16580441),
                title2 = n0_2(0L, colors.title2, H_2.F0, null, family,
                    f_2.n(0), null, 0, 3, sizes.title2, 16580441),
                title3 = n0_2(0L, colors.title3, H_2.F0, null, family,
                    f_2.n(0), null, 0, 3, sizes.title3, 16580441),
                title4 = n0_2(0L, colors.title4, H_2.F0, null, family,
                    f_2.n(0), null, 0, 3, sizes.title4, 16580441),
                headline1 = n0_2(0L, colors.headline1, H_2.B0, null, family,
                    f_2.n(0), null, 0, 3, sizes.headline1, 16580441),
                headline2 = n0_2(0L, colors.headline2, H_2.B0, null, family,
                    f_2.n(0), null, 0, 3, sizes.headline2, 16580441),
                body = n0_2(0L, colors.body, H_2.B0, null, family,
                    f_2.n(0), null, 0, 3, sizes.body, 16580441),
                subtext1 = n0_2(0L, colors.subtext1, H_2.B0, null, family,
                    f_2.n(0), null, 0, 3, sizes.subtext1, 16580441),
                subtext2 = n0_2(0L, colors.subtext2, H_2.B0, null, family,
                    f_2.n(0), null, 0, 3, sizes.subtext2, 16580441),
                subtext3 = n0_2(0L, colors.subtext3, H_2.B0, null, family,
                    f_2.n(0), null, 0, 3, sizes.subtext3, 16580441),
            )
        }
    }
}
