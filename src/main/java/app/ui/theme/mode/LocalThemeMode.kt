/*
 * Another name for LocalThemeStyle.KEY, read anew on each access.
 */
package app.ui.theme.mode

import androidx.compose.runtime.ProvidableCompositionLocal
import theme.LocalThemeStyle
import theme.ThemeStyle

val LocalThemeMode: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY
