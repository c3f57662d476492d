package app.theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.defaultHorizonThemeConfig
import theme.LocalThemeStyle
import theme.ThemeStyle

val LocalThemeConfig: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY

@Composable
fun defaultThemeConfig(): ThemeStyle = defaultHorizonThemeConfig()

/** The height of the status bar over the content. */
@Composable
fun statusBarHeight(): Dp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

/** The app's spacing steps. */
object AppDimens {
    val medium = 8.dp
    val large = 16.dp
}

/** The host of the screen's snackbars, provided by the scaffold that shows them. */
val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> = staticCompositionLocalOf { SnackbarHostState() }

typealias AppColors = design.AppColors

/** The design tokens of a theme; only the icon colour is read. */
class AppTokens(val colors: Colors) {
    class Colors(val icon: Icon)

    class Icon(val primary: androidx.compose.ui.graphics.Color)
}

/** Builds a theme's tokens from its colours. */
class AppTokensFactory(private val colors: app.ui.theme.HorizonColorsFactory) {
    fun tokens(style: ThemeStyle) = AppTokens(AppTokens.Colors(AppTokens.Icon(colors.create(style).iconTint)))
}

/** Tokens provided for a subtree; null where the theme's own hold. */
val LocalAppTokens: ProvidableCompositionLocal<AppTokens?> = staticCompositionLocalOf { null }

val LocalAppTokensProvider: ProvidableCompositionLocal<AppTokensFactory> =
    staticCompositionLocalOf { AppTokensFactory(app.ui.theme.HorizonColorsFactory) }
