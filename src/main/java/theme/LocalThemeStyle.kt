package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The theme the app's screens are drawn in; null where none is provided (the system's choice then holds). */
object LocalThemeStyle {
    @JvmField
    val KEY: ProvidableCompositionLocal<ThemeStyle?> = staticCompositionLocalOf { null }
}
