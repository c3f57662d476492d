package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.defaultHorizonThemeConfig
import theme.LocalThemeStyle
import theme.ThemeStyle

val LocalThemeConfig: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY

@Composable
fun defaultThemeConfig(): ThemeStyle = defaultHorizonThemeConfig()
