package app.chart

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The text style that rich text content is drawn with. */
internal val LocalInternalTextStyle = compositionLocalOf { TextStyle.Default }

/** The color that rich text content is drawn in. */
internal val LocalInternalContentColor = compositionLocalOf { Color.Black }
