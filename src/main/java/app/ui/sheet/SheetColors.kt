package app.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colors of a sheet and its items, enabled and disabled. */
data class SheetColors(
    val container: Color,
    val labelColor: Color,
    val contentColor: Color,
    val disabledLabel: Color,
    val disabledContent: Color,
)

/** Sizes of a sheet menu and its items (the Material 3 menu's). */
object SheetTokens {
    val ShadowElevation = 3.dp
    val CornerRadius = 4.dp
    val VerticalPadding = 8.dp
    val MinWidth = 112.dp
    val MaxWidth = 280.dp
    val ItemHeight = 48.dp
    val HorizontalPadding = 12.dp
    val LeadingIconSize = 24.dp
    val ItemVerticalAlignment = Alignment.CenterVertically
    val LabelFontSize = 14.sp
    val LabelFontWeight = FontWeight.Medium
    val LabelLetterSpacing = 0.1.sp
    val LabelTextAlign = TextAlign.Start
    val LabelLineHeight = 20.sp
}

/** Collects a sheet's items, each drawn with the sheet's colors, in the order they are added. */
class SheetMenuScope {
    val items = mutableListOf<@Composable (SheetColors) -> Unit>()
}
