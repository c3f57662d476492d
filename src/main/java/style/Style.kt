/*
 * Gives the style package older theme names: DarkMode for ThemeStyle, a local that is
 * LocalThemeStyle's own, and readers of AppTheme's colors and typography.
 */
package style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.AppTheme
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonTypography
import theme.LocalThemeStyle
import theme.ThemeStyle

typealias DarkMode = ThemeStyle

/**
 * A getter over the same local, so providing LocalThemeStyle.KEY sets this too.
 */
val LocalDarkMode: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY

@Composable
fun appColors(): HorizonColors = AppTheme.colors

@Composable
fun appTypography(): HorizonTypography = AppTheme.typography
