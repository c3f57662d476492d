/*
 * Builds the lazy list item for a carousel. It looks up the image at the index and draws it full
 * width. It adds horizontal padding only to the final item, and only when the layout is not wide.
 */
package app.chart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.carousel.CarouselState
import app.carousel.ImageItem
import app.carousel.ui.CarouselItem
import app.config.ItemConfig
import app.layout.isWideLayout

/**
 * The last-item check uses state.items while the image comes from items. With 4 state items, only
 * index 3 is padded.
 */
internal fun layoutContentItem(
    items: List<ImageItem>,
    state: CarouselState,
    config: ItemConfig,
    padding: Dp,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val isLastItem = index == state.items.lastIndex
    val modifier = Modifier.fillMaxWidth()
    // Only the last item gets horizontal padding, and not on wide layouts.
    val padLastItem = isLastItem && !isWideLayout()
    CarouselItem(
        item,
        config,
        if (padLastItem) modifier.padding(horizontal = padding) else modifier,
    )
}
