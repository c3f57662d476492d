/*
 * Gives the default theme style that the app theme's default config picks, read during
 * composition.
 */
package themedefaults

import androidx.compose.runtime.Composable
import app.ui.theme.defaultHorizonThemeConfig
import theme.ThemeStyle

@Composable
fun defaultThemeConfig(): ThemeStyle = defaultHorizonThemeConfig()
