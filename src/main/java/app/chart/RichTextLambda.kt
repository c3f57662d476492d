package app.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal fun nestedListContent(
    listLevel: Int,
    drawItem: @Composable RichTextScope.(Int) -> Unit,
    items: List<*>,
    startIndex: Int,
): @Composable RichTextScope.() -> Unit = {
    // Items of this list are drawn one nesting level deeper.
    CompositionLocalProvider(LocalListLevel provides listLevel + 1) {
        // Every item is drawn at listLevel + 1; startIndex is passed through unchanged.
        FormattedListItems(drawItem, this, items, startIndex)
    }
}
