// Hands on to androidx.compose.ui.text.TextLinkStyles; a set bit of defaults takes that style's default (null).
package l4

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles

typealias h0_2 = TextLinkStyles

fun h0_2(style: SpanStyle?, focusedStyle: SpanStyle?, hoveredStyle: SpanStyle?, defaults: Int): TextLinkStyles = TextLinkStyles(
    if (defaults and 1 != 0) null else style,
    if (defaults and 2 != 0) null else focusedStyle,
    if (defaults and 4 != 0) null else hoveredStyle,
)
