/*
 * Holds a composable lambda, run inside an animated-visibility scope, that fills the available
 * space with the placeholder drawable using the theme's overlay color.
 */
package app.carousel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PlaceholderOverlay {
    val Content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Placeholder(
            DrawableIcon(R.drawable.placeholder, false),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(1f),
            color = ThemeDefaults.colorOverlay,
        )
    }
}
