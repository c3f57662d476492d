/*
 * Draws the same MainMediaContent for one media item, either as a lazy list item or inside an
 * animated visibility scope; the two paths differ only in padding.
 */
package app.scaffold

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.model.MainMedia
import app.imagefeed2.ImageFeedState
import app.media.ui.MainMediaContent

class ListContentRenderer(
	private val lazyState: MainMedia,
	private val uiState: ImageFeedState,
	private val onItemClick: (MainMedia) -> Unit
) {
	@Composable
	fun LazyItemScope.renderItem() {
		// Top padding only, so consecutive list items sit 12dp apart.
		MainMediaContent( lazyState, uiState ,onItemClick ,Modifier.fillMaxWidth() .padding(top = 12.dp) )
	}

	@Composable
	fun AnimatedVisibilityScope.renderVisibility() {
		// Pads 12dp on every side.
		MainMediaContent( lazyState, uiState ,onItemClick ,modifier = Modifier .fillMaxWidth() .padding(12.dp))
	}
}
