/*
 * Compose pieces of the liked-media library screen, plus a suspend function that feeds the
 * component's messages into a snackbar. The header stacks a close button and a menu, and the menu
 * hands the picked label id back so the header can turn it into a component event. mediaGridItems
 * fills a lazy grid in order: a full-width box that reports its height, the opened image if there
 * is one, one square cell per post, then a loading row while another page loads. The grid cells
 * and the opened image share the selected state: a click on a cell sets it, and a click on the
 * opened image clears it.
 */
package app.media.ui

import ai.x.grok.image.api.GrokMediaLibraryComponent
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.design.AppIconButton
import app.design.ButtonSize
import app.design.ButtonStyle
import app.design.IconButtonVariant
import app.design.RemoteImage
import app.media.model.MediaContentState
import app.media.model.MediaLibraryItem

/** Shows the library's messages in the snackbar, one after another. */
suspend fun showMediaLibraryMessages(component: GrokMediaLibraryComponent, snackbarHostState: SnackbarHostState, context: Context) {
    // collect runs until the flow ends, and showSnackbar suspends until each snackbar is
    // dismissed, so messages queue instead of replacing one another; each message is a string
    // resource id.
    component.messages.collect { snackbarHostState.showSnackbar(context.getString(it)) }
}

/** The bar over the library: close on the left, the menu on the right, [height] tall. */
@Composable
fun mediaLibraryHeader(onEvent: (GrokMediaLibraryComponent.Event) -> Unit, height: Dp) {
    // Box stacks its children: the close button takes the default top-start spot, while the menu
    // is pinned to the bottom end.
    Box(Modifier.fillMaxWidth()) {
        closeButton({ onEvent(GrokMediaLibraryComponent.Event.Back) }, height)
        // Only the refresh label maps to an event; any other label id is ignored.
        mediaLibraryTopBar(
            onActionClicked = { if (it == R.string.media_library_refresh) onEvent(GrokMediaLibraryComponent.Event.Refresh) },
            modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp),
        )
    }
}

@Composable
fun mediaIconButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit, variant: IconButtonVariant) {
    // The style is built from the variant's content colour at alpha 0.2.
    AppIconButton(Modifier, ButtonSize.Medium, ButtonStyle(variant.contentColor.copy(alpha = 0.2f)), icon, contentDescription, onClick)
}

/** The menu's items; [onActionClicked] hears the picked item's label. */
@Composable
fun mediaLibraryMenuItems(onActionClicked: (Int) -> Unit, onDismiss: () -> Unit) {
    for (label in listOf(R.string.media_library_refresh)) {
        // onDismiss runs before onActionClicked, so the menu closes before the action's event is
        // sent.
        DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = { onDismiss(); onActionClicked(label) })
    }
}

@Composable
fun mediaLibraryTitle() {
    Text(stringResource(R.string.media_library_title), style = MaterialTheme.typography.titleMedium)
}

/** Keeps the title clear of the close button drawn over the bar. */
@Composable
fun mediaLibraryBackIcon() {
    Spacer(Modifier.size(ButtonSize.Medium.size))
}

@Composable
fun caldaZaDoneBadge() {
    // A white check drawn on a primary-coloured circle, padded 4 dp inside the circle.
    Icon(Icons.Filled.Check, null, Modifier.background(MaterialTheme.colorScheme.primary, CircleShape).padding(4.dp), Color.White)
}

/**
 * The grid's items: the title bar (its height reported to [onSize]), the image the user opened
 * ([selected]), then the liked posts; a click opens a post's image, a long press asks to remove it.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyGridScope.mediaGridItems(
    content: MediaContentState.Loaded,
    onSize: (Dp) -> Unit,
    onEvent: (GrokMediaLibraryComponent.Event) -> Unit,
    selected: MutableState<Any?>,
) {
    // maxLineSpan makes the row as wide as the grid, whatever its column count.
    item(span = { GridItemSpan(maxLineSpan) }) { sizeTrackingBox(onSize) }
    (selected.value as? MediaLibraryItem)?.let { opened ->
        item(key = "opened", span = { GridItemSpan(maxLineSpan) }) {
            // The opened post shows full width and square under the fixed key "opened"; clicking
            // it sets selected to null, and the next composition drops this item.
            RemoteImage(
                opened.post.media_url, description(opened),
                Modifier.fillMaxWidth().aspectRatio(1f).combinedClickable { selected.value = null },
            )
        }
    }
    // Keying by post id keeps each cell's identity when pages are appended or a post is removed.
    items(content.items, key = { it.post.id }) { item ->
        Box(
            Modifier.padding(1.dp).aspectRatio(1f).combinedClickable(
                onLongClick = { onEvent(GrokMediaLibraryComponent.Event.RemoveClicked(item)) },
                onClick = { selected.value = item },
            ),
            contentAlignment = Alignment.Center,
        ) {
            // Crop fills the square cell, trimming the image where its ratio differs from 1:1.
            RemoteImage(item.post.media_url, description(item), Modifier.fillMaxWidth().aspectRatio(1f), ContentScale.Crop)
            // A determinate ring over the image while the video is queued or running; with both
            // fields set, it and the play icon show together.
            item.videoProgress?.let { CircularProgressIndicator(progress = { it }) }
            if (item.videoUrl != null) Icon(Icons.Filled.PlayArrow, null, tint = Color.White)
        }
    }
    // A full-width spinner row is shown only while the next page loads.
    if (content.loadingMore) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            Box(Modifier.padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

/**
 * A blank prompt (empty or only whitespace) falls back to the generic image string for the content
 * description.
 */
@Composable
private fun description(item: MediaLibraryItem) = item.post.prompt.ifBlank { stringResource(R.string.media_library_image) }
