/*
 * Supplies two AnimatedContent content lambdas that swap between a loading spinner and a still
 * icon on a Boolean target state. ImageIndicator shows only a 21dp graphic, while TextIndicator
 * puts a 20dp graphic in a vertically centred row with IndicatorLabel. Every branch resolves
 * colors the same way: it prefers LocalAppColors and otherwise asks the color scheme for the
 * current or system theme mode.
 */
package app.ui.lambdas

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.IndicatorLabel
import app.ui.icons.AppIcon
import app.ui.icons.AppIcons
import app.ui.icons.DrawableIcon
import app.ui.indicators.LoadingSpinner
import app.ui.indicators.SmallSpinner
import app.ui.theme.LocalAppColorScheme
import app.ui.theme.LocalAppColors
import app.ui.theme.mode.LocalThemeMode
import app.ui.theme.system.systemThemeMode

object StateIndicatorContent {

    /** Shows a spinner while the target state is true, otherwise the idle icon. */
    val ImageIndicator: @Composable AnimatedContentScope.(Boolean) -> Unit = { loading ->
        if (loading) {
            val strokeWidth = 2.dp
            // Padding by the stroke width keeps the ring inside the same 21dp box as the idle
            // icon, since 21 - 2*2 leaves 17dp for the spinner.
            val modifier = Modifier.size(21.dp).padding(strokeWidth)
            // Explicit colors win; otherwise they are derived from the theme mode.
            val colors = LocalAppColors.current
                ?: LocalAppColorScheme.current.colorsFor(LocalThemeMode.current ?: systemThemeMode())
            // The spinner uses the muted foreground at 60% alpha, lighter than the idle icon's
            // full muted tint.
            LoadingSpinner(
                strokeWidth = strokeWidth,
                color = colors.mutedForeground.copy(alpha = 0.6f),
                modifier = modifier,
            )
        } else {
            val icon = AppIcons.idle
            val modifier = Modifier.size(21.dp)
            val colors = LocalAppColors.current
                ?: LocalAppColorScheme.current.colorsFor(LocalThemeMode.current ?: systemThemeMode())
            AppIcon(
                icon = icon,
                contentDescription = null,
                modifier = modifier,
                tint = colors.mutedForeground,
            )
        }
    }

    /** Row with a spinner or an icon, followed by the indicator label. */
    val TextIndicator: @Composable AnimatedContentScope.(Boolean) -> Unit = { loading ->
        if (loading) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val colors = LocalAppColors.current
                    ?: LocalAppColorScheme.current.colorsFor(LocalThemeMode.current ?: systemThemeMode())
                // This matches the 20dp of the idle icon below, so the label keeps its position
                // when the branch switches.
                SmallSpinner(size = 20.dp, color = colors.foreground, modifier = Modifier)
                IndicatorLabel()
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val icon = DrawableIcon(2131231229, false)
                val iconModifier = Modifier.size(20.dp)
                val colors = LocalAppColors.current
                    ?: LocalAppColorScheme.current.colorsFor(LocalThemeMode.current ?: systemThemeMode())
                AppIcon(
                    icon = icon,
                    contentDescription = null,
                    modifier = iconModifier,
                    tint = colors.foreground,
                )
                // The label is shown in both states, and only the leading graphic changes.
                IndicatorLabel()
            }
        }
    }
}
