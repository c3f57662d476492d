/*
 * Returns defaultHorizonThemeConfig() under another name; it can only be called from composables.
 */
package app.ui.theme.system

import androidx.compose.runtime.Composable
import app.ui.theme.defaultHorizonThemeConfig
import theme.ThemeStyle

@Composable
fun systemThemeMode(): ThemeStyle = defaultHorizonThemeConfig()
