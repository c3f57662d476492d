/*
 * Wraps Material 3 and Coil pieces in the design system's sizes, colours and strings, with callers
 * passing every layout choice explicitly. The scaffold is the only piece with state: it measures
 * its top bar and uses that height to place the content beneath it. Everything else draws straight
 * from its parameters, and the dialog and spinner leave every decision to the caller through a
 * callback or a nullable value.
 */
package app.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LocalSnackbarHostState
import coil3.compose.AsyncImage

/** The design system's button sizes. */
enum class ButtonSize(val size: Dp) { Medium(40.dp) }

/** How a button is drawn; [containerColor] behind its content. */
class ButtonStyle(val containerColor: Color = Color.Transparent)

/** Icon buttons drawn over media keep the media's light content colour. */
enum class IconButtonVariant(val contentColor: Color) { OnMedia(Color.White) }

/** The spacing, sizes and colour of the buttons drawn over media. */
class MediaButtonStyle(
    val contentPadding: PaddingValues,
    val itemSpacing: PaddingValues,
    val iconSize: Dp,
    val buttonSize: Modifier,
    val closeIconColor: Color,
)

/**
 * The button's size comes from ButtonSize (Medium gives 40 dp), and only the container colour is
 * taken from ButtonStyle; the content colour keeps Material's default.
 */
@Composable
fun AppIconButton(
    modifier: Modifier,
    size: ButtonSize,
    style: ButtonStyle,
    icon: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(size.size),
        colors = IconButtonDefaults.iconButtonColors(containerColor = style.containerColor),
    ) {
        Icon(icon, contentDescription)
    }
}

/** A screen with [topBar] over its content; edge to edge, the content also runs under the bar. */
@Composable
fun AppScaffold(
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    edgeToEdge: Boolean,
    consumeWindowInsets: Boolean,
    showSnackbarHost: Boolean,
    content: @Composable () -> Unit,
) {
    // The content is drawn first and the bar after it in the same Box, so the bar sits on top and
    // the snackbar, drawn last, sits above both.
    Box(modifier) {
        val insets = if (consumeWindowInsets) Modifier.consumeWindowInsets(WindowInsets.statusBars) else Modifier
        val density = LocalDensity.current
        // This holds the bar's measured height in pixels. It starts at 0, so the first frame has
        // no gap until onSizeChanged reports the height and triggers a recomposition.
        var topBarHeight by remember { mutableStateOf(0) }
        // The gap leaves out the status bar because statusBarsPadding already adds it. For
        // example, a 180 px bar with a 72 px status bar gives 108 px, converted to dp.
        // coerceAtLeast(0) keeps a bar shorter than the inset from producing negative padding.
        val belowBar = with(density) { (topBarHeight - WindowInsets.statusBars.getTop(density)).coerceAtLeast(0).toDp() }
        // Edge to edge, the content fills the box under the bar and only marks the status bar
        // insets consumed when asked. Otherwise it starts below the status bar plus the bar's
        // remaining height.
        Box(if (edgeToEdge) Modifier.fillMaxSize().then(insets) else Modifier.fillMaxSize().statusBarsPadding().padding(top = belowBar)) { content() }
        // Measuring the bar's wrapper is what feeds topBarHeight.
        Box(Modifier.onSizeChanged { topBarHeight = it.height }) { topBar() }
        // Snackbars come from the host state supplied through LocalSnackbarHostState and show at
        // the bottom centre.
        if (showSnackbarHost) SnackbarHost(LocalSnackbarHostState.current, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier,
    navigationIcon: @Composable () -> Unit,
    centerTitle: Boolean,
) {
    // The bar pads itself for the status bar, so its measured height includes the inset that the
    // scaffold subtracts.
    Row(modifier.fillMaxWidth().statusBarsPadding().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        navigationIcon()
        // The title gets the width left after the navigation icon, and centerTitle centres it
        // within that space, not across the whole bar.
        Box(Modifier.weight(1f), contentAlignment = if (centerTitle) Alignment.Center else Alignment.CenterStart) { title() }
    }
}

/** An image loaded from [url]. */
@Composable
fun RemoteImage(url: String, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}

/** Asks to confirm a removal: [onConfirm] hears true for remove, false for keep. */
@Composable
fun confirmationDialog(onConfirm: (Boolean) -> Unit, onDismiss: () -> Unit) {
    // Both buttons report through onConfirm, while tapping outside or pressing back goes to
    // onDismiss, so callers handle three outcomes.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.media_library_remove_title), style = MaterialTheme.typography.titleMedium) },
        confirmButton = { TextButton(onClick = { onConfirm(true) }) { Text(stringResource(R.string.media_library_remove)) } },
        dismissButton = { TextButton(onClick = { onConfirm(false) }) { Text(stringResource(R.string.media_library_keep)) } },
    )
}

/** A centred spinner, at [progress] (0 to 1) when known. */
@Composable
fun progressBar(progress: Float?) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A null progress shows an indeterminate spinner. A value draws a determinate one, and the
        // lambda reads that value at draw time.
        if (progress == null) CircularProgressIndicator() else CircularProgressIndicator(progress = { progress })
    }
}
