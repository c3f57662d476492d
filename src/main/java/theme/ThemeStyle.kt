package theme

import androidx.compose.runtime.Composer
import app.ui.theme.currentThemeStyle

/** The app's themes; [key] is how the choice is stored. */
enum class ThemeStyle(val key: String) {
    DIM("dim"),
    LIGHTS_OUT("lights_out"),
    STANDARD("standard");

    companion object {
        /** The stored theme, or null when none is stored (the theme then follows the system). */
        fun fromKey(key: String?): ThemeStyle? = entries.firstOrNull { it.key == key }

        /** Whether the theme in force in [composer]'s composition is a dark one. */
        fun isDark(composer: Composer): Boolean = currentThemeStyle(composer) != STANDARD
    }
}
