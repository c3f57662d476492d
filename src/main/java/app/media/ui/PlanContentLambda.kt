/*
 * Chooses a banner from the plan state's ordinal and composes it inside animated content. States 1
 * and 2 share the theme's banner background but use different string resources, and state 3 uses a
 * fixed palette highlight. The chosen pair of string resource id and color then drives a single
 * Row holding one Text.
 */
package app.media.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.plan.PlanState
import app.ui.theme.HorizonPalette
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory
import app.ui.theme.LocalHorizonThemeConfig
import app.ui.theme.LocalHorizonTypography
import app.ui.theme.LocalHorizonTypographyFactory
import app.ui.theme.defaultHorizonThemeConfig
import app.ui.theme.navigationBarBottomPadding

/**
 * Banner shown for each plan state: no banner for the first state, otherwise a
 * full-width colored row with a centered message.
 */
internal val PlanContentLambda: @Composable AnimatedContentScope.(PlanState) -> Unit = { state ->
    val banner: Pair<Int, Color>? = when (state.ordinal) {
        // Returning null here skips the Row entirely, so the first state composes nothing.
        0 -> null
        1 -> {
            // Theme colors come from the composition local if provided; otherwise the factory
            // builds them from the local theme config or, failing that, the default config.
            val colors = LocalHorizonColors.current
                ?: LocalHorizonColorsFactory.current.create(
                    LocalHorizonThemeConfig.current ?: defaultHorizonThemeConfig()
                )
            2131821640 to colors.bannerBackground
        }
        2 -> {
            val colors = LocalHorizonColors.current
                ?: LocalHorizonColorsFactory.current.create(
                    LocalHorizonThemeConfig.current ?: defaultHorizonThemeConfig()
                )
            2131821641 to colors.bannerBackground
        }
        // Unlike states 1 and 2, this color does not follow the theme.
        3 -> 2131821642 to HorizonPalette.Highlight
        else -> throw NoWhenBranchMatchedException()
    }
    if (banner != null) {
        val textRes = banner.first
        val color = banner.second
        // Background is applied before both paddings, so the color also fills the navigation bar
        // inset and the 8 dp vertical space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
                .padding(bottom = navigationBarBottomPadding())
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            val text = stringResource(textRes)
            // Typography uses the same fallback chain as the colors above.
            val typography = LocalHorizonTypography.current
                ?: LocalHorizonTypographyFactory.current.create(
                    LocalHorizonThemeConfig.current ?: defaultHorizonThemeConfig()
                )
            Text(text = text, style = typography.label)
        }
    }
}
