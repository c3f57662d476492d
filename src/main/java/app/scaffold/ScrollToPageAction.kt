/*
 * Once the header is ready, jumps the list to its last item and stores the page as current.
 */
package app.scaffold

import androidx.compose.runtime.MutableIntState
import app.ui.lazy.ItemState
import collapsingheader.CollapsingHeaderState

class ScrollToPageAction(
	private val page: Int,
	private val layoutAwaiter: CollapsingHeaderState,
	private val listState: ItemState,
	private val pagerState: MutableIntState,
) {
	suspend operator fun invoke() {
		// Skips page 0 and any page not above the stored one.
		if (page == 0 || page <= pagerState.intValue) {
			return
		}

		layoutAwaiter.awaitReady()
		val targetIndex = listState.layoutInfo.totalItemsCount - 1
		listState.scrollToItem(targetIndex, 0)
		pagerState.intValue = page
	}
}
