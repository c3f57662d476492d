package app.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Applies a text style to [content] through the internal text style local.
 */
internal val defaultTextStyleProvider: @Composable (TextStyle, @Composable () -> Unit) -> Unit =
    { newTextStyle, content ->
        CompositionLocalProvider(LocalInternalTextStyle provides newTextStyle) {
            // Content sees newTextStyle as given; it replaces the outer style, so any merging must
            // happen first.
            content()
        }
    }

/**
 * Applies a content color to [content] through the internal content color local.
 */
internal val defaultContentColorProvider: @Composable (Color, @Composable () -> Unit) -> Unit =
    { color, content ->
        CompositionLocalProvider(LocalInternalContentColor provides color) {
            // The color replaces the outer content color for everything inside content.
            content()
        }
    }
