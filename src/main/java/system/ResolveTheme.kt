/*
 * Returns the theme style from the app's default theme config during composition.
 */
package system

import androidx.compose.runtime.Composable
import app.ui.theme.defaultHorizonThemeConfig
import theme.ThemeStyle

@Composable
fun resolveTheme(): ThemeStyle = defaultHorizonThemeConfig()
