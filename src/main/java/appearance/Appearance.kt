/*
 * Names ThemeStyle and its composition local as Appearance; both the static field and the getter
 * give LocalThemeStyle.KEY.
 */
package appearance

import androidx.compose.runtime.ProvidableCompositionLocal
import theme.LocalThemeStyle
import theme.ThemeStyle

typealias Appearance = ThemeStyle

object AppearanceLocals {
    @JvmField
    val LocalAppearance: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY
}

val LocalAppearance: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY
