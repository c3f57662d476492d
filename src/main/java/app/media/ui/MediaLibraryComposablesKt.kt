/*
 * Builds a media library screen in Compose, plus a few non-UI helpers. mediaLibraryContent
 * collects the component's state and shows one of three things: a spinner, a loading header, or a
 * grid that loads more pages. Every user action goes back through the component's onEvent. A
 * preview tile stacks recently liked images and overlays a progress ring with a count and a finish
 * badge for the CaldaZaQueue. Both the tile and the badge use rememberCurrentAndPrevious to
 * compare two successive inputs, so only what changed is animated. The header height measured in
 * the loading state is stored in mediaLibraryContent and passed to the scaffold's top bar.
 */
package app.media.ui

import ai.x.grok.image.api.GrokMediaLibraryComponent
import ai.x.grok.image.ui.internal.MediaGridDefaults
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import app.design.AppIconButton
import app.design.AppScaffold
import app.design.AppTopBar
import app.design.ButtonSize
import app.design.ButtonStyle
import app.design.IconButtonVariant
import app.design.MediaButtonStyle
import app.design.RemoteImage
import app.design.confirmationDialog
import app.design.icons.AppIcons
import app.design.progressBar
import app.media.model.MediaContentState
import app.media.model.MediaLibraryState
import app.media.model.CaldaZaQueue
import app.theme.AppColors
import app.theme.AppDimens
import app.theme.LocalAppTokens
import app.theme.LocalAppTokensProvider
import app.theme.LocalSnackbarHostState
import app.theme.LocalThemeConfig
import app.theme.color.LocalAppColorScheme
import app.theme.color.LocalAppColorSchemeProvider
import app.theme.defaultThemeConfig
import app.theme.statusBarHeight
import app.ui.loadMoreEffect
import app.ui.rememberCurrentAndPrevious
import java.io.File

/**
 * Shows one image of the stack with a grow-and-fade entry. A new image is composed once as hidden,
 * then made visible by the effect, so the transition runs from 0 to 1 for both scale and fade.
 * Because the state is keyed on url, a different url starts from its own initial state. The fade
 * is multiplied by the caller's alpha, so a 0.6 layer that is halfway through its fade draws at
 * 0.3.
 */
@Composable
fun animateImageStack(
    url: String,
    rotation: Float,
    alpha: Float,
    isNew: Boolean,
    modifier: Modifier = Modifier,
) {
    // A newly added image starts hidden and is revealed by the transition below.
    var visible by remember(url) { mutableStateOf(!isNew) }
    LaunchedEffect(url, isNew) {
        if (isNew) {
            visible = true
        }
    }
    val transition = updateTransition(visible, label = "ImageStackAnimation")
    val scale by transition.animateFloat { if (it) 1f else 0f }
    val fade by transition.animateFloat { if (it) 1f else 0f }
    titleText(url, rotation, fade * alpha, modifier.scale(scale))
}

/**
 * Wraps a text button in a circular clip that appears and disappears in place. On enter, the fade
 * lasts 150 ms, but the expand waits 400 ms before its own 150 ms, so the button fades in before
 * it grows. On exit, both the fade and the shrink start at once.
 */
@Composable
fun animatedClickableButton(
    visible: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = stringResource(2131820851),
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.clip(CircleShape),
        enter = fadeIn(tween(150)) + expandIn(tween(150, delayMillis = 400), expandFrom = Alignment.Center),
        exit = fadeOut(tween(150)) + shrinkOut(tween(150), shrinkTowards = Alignment.Center),
    ) {
        TextButton(onClick = onClick, enabled = enabled) {
            Text(text)
        }
    }
}

/**
 * Puts a medium close icon in a row of the given height. The top padding is the status bar height,
 * so the icon sits below the status bar; that padding is taken out of the given height, not added
 * to it.
 */
@Composable
fun closeButton(onClick: () -> Unit, height: Dp) {
    Box(modifier = Modifier.height(height).padding(top = statusBarHeight())) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            AppIconButton(
                modifier = Modifier.padding(8.dp),
                size = ButtonSize.Medium,
                style = ButtonStyle(),
                icon = AppIcons.Close,
                contentDescription = stringResource(2131820609),
                onClick = onClick,
            )
        }
    }
}

/**
 * Draws one remote image rotated by the given angle, cropped to the small shape. The border colour
 * uses the same alpha as the layer, so the border fades together with the image instead of staying
 * solid.
 */
@Composable
fun titleText(url: String, rotation: Float, alpha: Float, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .rotate(rotation)
            .alpha(alpha)
            .border(2.dp, AppColors.border.copy(alpha = alpha), MaterialTheme.shapes.small)
            .clip(MaterialTheme.shapes.small)
    ) {
        RemoteImage(url, stringResource(2131821102), contentScale = ContentScale.Crop)
    }
}

/**
 * A "more" icon opens a dropdown whose items report the chosen action as an Int. The colour scheme
 * falls back to the provider, built from the theme config or the default config, when no local
 * scheme is set. Items get a dismiss callback so that choosing one can close the menu.
 */
@Composable
fun mediaLibraryTopBar(onActionClicked: (Int) -> Unit, modifier: Modifier = Modifier) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        mediaIconButton(AppIcons.More, stringResource(2131820866), { expanded = true }, IconButtonVariant.OnMedia)
        val colors = LocalAppColorScheme.current
            ?: LocalAppColorSchemeProvider.current.colorScheme(LocalThemeConfig.current ?: defaultThemeConfig())
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier,
            shape = MaterialTheme.shapes.large,
            containerColor = colors.menuBackground,
        ) {
            mediaLibraryMenuItems(onActionClicked, onDismiss = { expanded = false })
        }
    }
}

/**
 * Draws the url list as an overlapping stack inside the caller's Box. Since the order is reversed,
 * the first url is drawn last and sits on top. With three urls, the layers from bottom to top get
 * rotations -5, 3 and 11 degrees and alphas 0.6, 0.8 and 1.0. On the first composition there is no
 * previous list, so nothing counts as added and nothing animates.
 */
@Composable
fun imageTabRow(list: List<String>) {
    val currentAndPrevious by rememberCurrentAndPrevious(list)
    val current = currentAndPrevious.first
    val previous = currentAndPrevious.second
    val added = remember(current, previous) {
        current.filter { previous != null && !previous.contains(it) }
    }
    val stacked = current.reversed()
    stacked.forEachIndexed { index, url ->
        key(url) {
            // Only the top image animates in, and only when it was just added.
            val isNew = index == stacked.lastIndex && added.contains(url)
            animateImageStack(url, index * 8f - 5f, 1f - (stacked.size - 1 - index) * 0.2f, isNew)
        }
    }
}

/**
 * The outer size adds the stroke on both sides, so a 20dp ring takes 24dp. With no progress value
 * the ring spins without end, and the queue's count is shown in its centre. It shows only while
 * the count is positive, and it vanishes at once when the count drops to zero.
 */
@Composable
fun pageIndicator(item: CaldaZaQueue, size: Dp, modifier: Modifier = Modifier) {
    val strokeWidth = 2.dp
    val count = item.count
    AnimatedVisibility(
        visible = count > 0,
        modifier = modifier.size(strokeWidth * 2 + size),
        exit = ExitTransition.None,
    ) {
        Box(contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(size), strokeWidth = strokeWidth)
            Text(text = count.toString())
        }
    }
}

/**
 * Stacks three layers in a square of the given size: the image stack inset by 4dp, the finish
 * badge centred at 70 percent of the size (56dp for an 80dp tile), and the count ring in the
 * top-end corner.
 */
@Composable
fun imageLibraryContent(
    latestLikedImageUrls: List<String>,
    inProgressVideoGens: CaldaZaQueue,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.size(size)) {
        Box(modifier = Modifier.padding(4.dp)) {
            imageTabRow(latestLikedImageUrls)
        }
        animatedProgressBar(inProgressVideoGens, Modifier.align(Alignment.Center).size(size * 0.7f))
        pageIndicator(inProgressVideoGens, 20.dp, Modifier.align(Alignment.TopEnd).padding(horizontal = 6.dp))
    }
}

/**
 * Each state emission recomposes the screen. The LaunchedEffect restarts only if the context
 * changes, so message handling runs once per context. headerHeight starts at 100dp, and
 * loadableContent overwrites it with the measured height of the loading header, which is then
 * passed to the scaffold's top bar.
 */
@Composable
fun mediaLibraryContent(component: GrokMediaLibraryComponent, modifier: Modifier = Modifier) {
    val state by component.uiState.collectAsState()
    val onEvent = component::onEvent
    var headerHeight by remember { mutableStateOf(100.dp) }
    val context = LocalContext.current
    val snackbarHostState = LocalSnackbarHostState.current
    LaunchedEffect(context) {
        showMediaLibraryMessages(component, snackbarHostState, context)
    }
    AppScaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { mediaLibraryHeader(onEvent, headerHeight) },
        edgeToEdge = true,
        consumeWindowInsets = true,
        showSnackbarHost = true,
    ) {
        loadableContent(state, onEvent) { headerHeight = it }
    }
}

/**
 * Here onRetry is the general event sink, and onClose receives a measured height. Idle shows the
 * shared progress bar, Loading shows the tracked header above a centred spinner, and Loaded shows
 * the grid. The dialog is checked after the content, so it shows over any content state;
 * confirming sends the dialog and the chosen option, and dismissing sends a separate event.
 */
@Composable
fun loadableContent(
    state: MediaLibraryState,
    onRetry: (GrokMediaLibraryComponent.Event) -> Unit,
    onClose: (Dp) -> Unit,
) {
    when (val content = state.content) {
        is MediaContentState.Idle -> progressBar(null)
        is MediaContentState.Loading -> Column {
            sizeTrackingBox(onClose)
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val colors = LocalAppColorScheme.current
                    ?: LocalAppColorSchemeProvider.current.colorScheme(LocalThemeConfig.current ?: defaultThemeConfig())
                CircularProgressIndicator(color = colors.primary)
            }
        }
        is MediaContentState.Loaded -> imageGrid(content, onRetry, onClose)
    }
    val dialog = state.dialog
    if (dialog != null) {
        confirmationDialog(
            onConfirm = { choice -> onRetry(GrokMediaLibraryComponent.Event.DialogConfirmed(dialog, choice)) },
            onDismiss = { onRetry(GrokMediaLibraryComponent.Event.DialogDismissed) },
        )
    }
}

/**
 * The grid state and the selected item are remembered once and shared with mediaGridItems.
 * loadMoreEffect watches the same grid state and sends LoadMore through onRetry. Adaptive columns
 * fit as many cells as the width allows while each stays at least minCellSize wide; for example,
 * with a 120dp minimum a 360dp width gives three columns.
 */
@Composable
fun imageGrid(
    content: MediaContentState.Loaded,
    onRetry: (GrokMediaLibraryComponent.Event) -> Unit,
    onClose: (Dp) -> Unit,
) {
    val gridState = rememberLazyGridState()
    val selected = remember { mutableStateOf<Any?>(null) }
    loadMoreEffect(gridState) { onRetry(GrokMediaLibraryComponent.Event.LoadMore) }
    val minCellSize = MediaGridDefaults.minCellSize
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minCellSize),
        modifier = Modifier.fillMaxWidth(),
        state = gridState,
    ) {
        mediaGridItems(content, onClose, onRetry, selected)
    }
}

/**
 * Reports the top bar's height in dp each time its size changes, using the current density; 168 px
 * at density 2.0 is reported as 84dp.
 */
@Composable
fun sizeTrackingBox(onSize: (Dp) -> Unit) {
    val density = LocalDensity.current
    AppTopBar(
        title = { mediaLibraryTitle() },
        modifier = Modifier.onSizeChanged { size -> onSize(with(density) { size.height.toDp() }) },
        navigationIcon = { mediaLibraryBackIcon() },
        centerTitle = true,
    )
}

/**
 * justFinished is true only while the previous value had a positive count and the current one has
 * zero. Because produceState is keyed on it, each change restarts the producer and copies the new
 * value in, so showDone follows justFinished. The badge slides in from the start edge over 400 ms
 * and fades out over 600 ms once previous no longer has a positive count.
 */
@Composable
fun animatedProgressBar(item: CaldaZaQueue, modifier: Modifier = Modifier) {
    val currentAndPrevious by rememberCurrentAndPrevious(item)
    val current = currentAndPrevious.first
    val previous = currentAndPrevious.second
    // True right after the last in-progress generation has finished.
    val justFinished = previous != null && previous.count > 0 && current.count == 0
    val showDone by produceState(false, justFinished) {
        value = justFinished
    }
    Box(modifier = modifier) {
        AnimatedVisibility(
            visible = showDone,
            enter = expandHorizontally(tween(400), expandFrom = Alignment.Start),
            exit = fadeOut(tween(600)),
        ) {
            caldaZaDoneBadge()
        }
    }
}

/** Consumes pointer events until every pointer has been released. */
suspend fun AwaitPointerEventScope.awaitFrameLoop() {
    // The first event is consumed as well. If no pointer is pressed in it, the function returns
    // after that single event.
    var event = awaitPointerEvent(PointerEventPass.Main)
    while (true) {
        event.changes.fastForEach { it.consume() }
        if (!event.changes.fastAny { it.pressed }) return
        event = awaitPointerEvent(PointerEventPass.Main)
    }
}

/**
 * Only the children are searched, in index order, and the first child subtree that yields a match
 * wins. findViewById also matches a child itself, so a direct child with the id is returned. A
 * view that is not a ViewGroup, or has no children, gives null.
 */
fun findDescendantById(view: View, id: Int): View? {
    if (view !is ViewGroup) return null
    val group = view
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i).findViewById<View>(id)
        if (child != null) return child
    }
    return null
}

/**
 * Tokens fall back to the provider, built from the theme config or the default config, when no
 * local tokens are set. The close icon takes the primary icon colour, with large content padding,
 * medium spacing, 24dp icons and 40dp buttons.
 */
@Composable
fun rememberMediaLibraryStyle(): MediaButtonStyle {
    val tokens = LocalAppTokens.current
        ?: LocalAppTokensProvider.current.tokens(LocalThemeConfig.current ?: defaultThemeConfig())
    val color = tokens.colors.icon.primary
    // Keyed on the colour, so a later token change rebuilds the style.
    return remember(color) {
        MediaButtonStyle(
            contentPadding = PaddingValues(AppDimens.large),
            itemSpacing = PaddingValues(AppDimens.medium),
            iconSize = 24.dp,
            buttonSize = Modifier.size(40.dp),
            closeIconColor = color,
        )
    }
}

/**
 * Walks the tree depth first and handles children before their parent. Directories are always
 * descended into whatever their name. Only entries whose names contain either marker are deleted.
 * A matching directory is removed only if it ends up empty, since File.delete fails on a non-empty
 * directory, and its result is not checked. listFiles may return null, and then the children are
 * skipped. Each call catches its own exceptions, so one failing entry does not stop its siblings.
 */
fun deleteMixpanelImages(file: File) {
    try {
        if (file.isDirectory) {
            val files = file.listFiles()
            files?.forEach { child -> deleteMixpanelImages(child) }
        }
        if (file.name.contains("MixpanelAPI.Images.") || file.name.contains("MP_IMG_")) {
            file.delete()
        }
    } catch (_: Exception) {
    }
}
