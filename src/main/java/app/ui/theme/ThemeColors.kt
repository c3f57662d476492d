/*
 * Returns the dark palette for ordinal 0 and the light palette for ordinals 1 and 2; each palette
 * is built lazily on first use and then reused.
 */
package app.ui.theme

import androidx.compose.runtime.Composable

object ThemeColors : NonComposeDestination {

    private val darkColors = lazy { DarkHorizonColors() }
    private val lightColors = lazy { LightHorizonColors() }

    @Composable
    override fun colorScheme(themeVariant: OutlineCache): HorizonColors {
        return when (themeVariant.ordinal) {
            0 -> darkColors.value
            1 -> lightColors.value
            2 -> lightColors.value
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
