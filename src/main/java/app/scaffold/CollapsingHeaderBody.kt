package app.scaffold

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.header.BackButtonConfig
import app.header.BackButtonEnabled
import app.header.MainMediaHeaderConfig
import app.image.model.MainMedia
import app.imagefeed2.ImageFeedState
import app.media.ui.DarkenedMediaButton
import app.media.ui.MediaPlayerScreen
import app.statusbar.getStatusBarHeight
import app.ui.theme.SharedElementScope
import collapsingheader.HeaderStateHolder

/**
 * Renders the body of the collapsing header scaffold.
 *
 * A box holds the media player column and, when no back button is shown,
 * a collapse button at the top start.
 *
 * @param showBackButton Whether the header shows a back button
 * @param onCollapse Callback of the back button and of the collapse button
 * @param headerHeight Padding whose bottom value is applied below the column
 * @param onHeaderClick Callback passed on to the media player
 */
class CollapsingHeaderBody(
	private val showBackButton: Boolean,
	private val onCollapse: () -> Unit,
	private val headerHeight: PaddingValues,
	private val scaffoldState: ImageFeedState,
	private val coroutineScope: SharedElementScope,
	private val scrollBehavior: MainMedia,
	private val onExpand: (MainMedia) -> Unit,
	private val onHeaderClick: (MainMedia) -> Unit
) {
	/**
	 * Renders the collapsing header body:
	 * - The column's top padding (status bar height), bottom padding and weight
	 *   animate to zero while the content is hidden
	 * - The content is hidden when a back button is shown or the IME bottom inset exceeds 100dp
	 */
	@Composable
	operator fun HeaderStateHolder.invoke() {
		Box(
			contentAlignment = Alignment.TopStart
		) {
			// A back button hides the content whatever the keyboard does; otherwise the IME bottom
			// inset, converted from pixels to dp, must exceed 100dp.
			val hideContent = if (showBackButton) {
				true
			} else {
				val imeInsets = WindowInsets.ime
				with(LocalDensity.current) { imeInsets.getBottom(this).toDp() } > 100.dp
			}
			// One transition drives the weight and both paddings, so they animate together
			// whenever hideContent flips.
			val transition = updateTransition( targetState = hideContent, label = null)

			val weight by transition.animateFloat { if (it) 0f else 1f }
			val topPadding by transition.animateDp { if (it) 0.dp else getStatusBarHeight() }
			val bottomPadding by transition.animateDp { if (it) 0.dp else headerHeight.calculateBottomPadding() }

			// Shown content keeps the status bar height on top and the header's bottom padding
			// below; hidden content shrinks both to zero.
			Column(modifier = Modifier.padding(top = topPadding, bottom = bottomPadding)) {
				// Weight is passed only while above zero, because Compose rejects a weight of
				// zero.
				MediaPlayerScreen(
					this@invoke,
					coroutineScope,
					scrollBehavior,
					onExpand,
					MainMediaHeaderConfig(
						surfaceMode = scaffoldState.preferredDisplayMode,
						isExpandable = scaffoldState.isExpandable,
						backButtonConfig = if (showBackButton) BackButtonEnabled(onCollapse) else BackButtonConfig,
						showExpandButton = false,
					),
					scaffoldState,
					showBackButton,
					onHeaderClick,
					if (weight > 0f) Modifier.weight(weight) else Modifier
				)
			}

			// Collapse button, shown only when the header has no back button.
			if (!showBackButton) {
				// statusBarsPadding comes before the 12dp padding, so the button sits 12dp below
				// the status bar.
				DarkenedMediaButton(
					modifier = Modifier
						.statusBarsPadding()
						.align(Alignment.TopStart)
						.padding(12.dp),
					onClick = onCollapse
				)
			}
		}
	}
}
