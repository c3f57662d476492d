/*
 * Gives the default theme style, the same value that defaultThemeConfig returns.
 */
package themeutil

import androidx.compose.runtime.Composable
import app.ui.theme.defaultHorizonThemeConfig
import theme.ThemeStyle

@Composable
fun defaultThemeColors(): ThemeStyle = defaultHorizonThemeConfig()
