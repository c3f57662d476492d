/*
 * Renders one cell of an image feed grid: a thumbnail, a status overlay, and focus behaviour
 * started by a long press. renderImageItem builds the cell's modifier chain and hands it to
 * MediaGridCell, whose content is renderThumbnail plus renderOverlay; renderOverlay passes video
 * status display on to renderMediaContent. Focus goes out through onFocusedImageChange and comes
 * back as focusedImage, which dims every cell except the focused one through drawDimOverlay.
 * Overlay actions clear focus before the caller's callback runs.
 */
package ai.x.grok.image.ui.internal

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.android.gms.internal.measurement.k2_2
import design.AppColors
import design.LocalThemeColors
import app.ui.theme.SharedElementScope
import app.image.model.ImageFeedItem
import feed.VideoClip
import generation.VideoGenerating
import generation.VideoQueued
import generation.VideoReady
import generation.VideoStatus
import grid.MediaGridCell
import grid.PlayButton
import grid.RegenerateButton
import imagegrid.GridItemKey
import imagegrid.VideoRenderer
import images.RemoteImage
import media.GeneratedImage
import palette.LocalPalette
import palette.LocalPaletteFactory
import progress.ProgressRing
import requests.GenerationRequest
import resources.IconResource
import themeutil.defaultThemeColors
import themeutil.rememberImageAspectRatio
import uikit.AppIcon
import urls.imageUrl

/**
 * Padding for the overlay buttons and the video progress ring.
 */
internal val itemSpacing = 8.dp
internal val thumbnailHeight = 180.dp

/**
 * The index and a fixed GridItemKey are passed to MediaGridCell. A non-null sharedElementScope
 * links the thumbnail to a shared-element transition.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun renderImageItem(
    imageItem: ImageFeedItem,
    onImageClicked: (ImageFeedItem) -> Unit,
    onImageActionClicked: (GenerationRequest?, Boolean) -> Unit,
    focusedImage: GeneratedImage?,
    onFocusedImageChange: (GeneratedImage?) -> Unit,
    index: Int,
    modifier: Modifier,
    sharedElementScope: SharedElementScope? = null,
) {
    val shape = MaterialTheme.shapes.extraSmall
    val focusManager = LocalFocusManager.current
    // Offset reported by the highlight node. It is applied in the inner Box's graphicsLayer, so
    // only the drawn content moves and the cell's layout stays put.
    val translation = remember { mutableStateOf(Offset.Zero) }
    val status = imageItem.status
    val hasVideo = status?.video != null
    val gridKey = GridItemKey("media_grid", 1)
    val onTranslationChanged: (Float, Float) -> Unit = { x, y -> translation.value = Offset(x, y) }
    val focusRequester = remember { FocusRequester() }
    val progress = imageItem.progress
    // Alpha is progress plus 0.4. At progress 0 the item draws at 0.4, and it reaches 1.0 once
    // progress is 0.6. The value animates, so changes fade instead of jumping.
    val imageProgressAlpha = animateFloatAsState(progress + 0.4f, label = "ImageProgressAlpha")
    // While any image in the grid is focused, this animates to 0.3 and dims the other cells.
    // Otherwise it animates to 0.
    val dimAlpha = animateFloatAsState(if (focusedImage != null) 0.3f else 0f, label = "dimAlpha").value
    val image = imageItem.image

    // Focus highlight: the item scales while focused and tracks its layout for the highlight node.
    val isFocused = remember { mutableStateOf(false) }
    // A focused cell gets zIndex 1, so its enlarged highlight draws above its neighbours.
    // derivedStateOf only signals a change when the result flips between 0 and 1.
    val focusZIndex = remember { derivedStateOf { if (isFocused.value) 1f else 0f } }
    val layoutInfo = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // The 16 dp inset is converted to pixels using the current density.
    val focusSafetyInset = with(LocalDensity.current) { 16.dp.toPx() }

    // Order matters in this chain. drawWithContent is outermost, so the dim covers the whole cell,
    // padding included. focusRequester and onFocusChanged come before focusTarget, so they act on
    // that target. alpha and clip are innermost and shape only the content.
    val itemModifier = modifier
        .drawWithContent {
            drawContent()
            // No overlay is drawn when focusedImage is this cell's image. When nothing is focused,
            // dimAlpha settles at 0, so the rect is drawn but cannot be seen.
            if (focusedImage != image) {
                drawDimOverlay(this, dimAlpha)
            }
        }
        .padding(1.dp)
        .onFocusChanged { if (it.isFocused) onFocusedImageChange(image) }
        .onGloballyPositioned { layoutInfo.value = it }
        .then(FocusHighlightElement(0.95f, 1.08f, isFocused, focusSafetyInset, layoutInfo, onTranslationChanged))
        .zIndex(focusZIndex.value)
        .focusRequester(focusRequester)
        .focusTarget()
        .alpha(imageProgressAlpha.value)
        .clip(shape)

    // A click does nothing until the image exists and progress is exactly 1f.
    val clickEnabled = image != null && progress == 1f
    // Moderated items get no long-click handler, so a long press cannot focus them.
    val onLongClick: (() -> Unit)? = if (imageItem.isModerated) {
        null
    } else {
        { focusRequester.requestFocus() }
    }

    MediaGridCell(
        gridKey,
        index,
        hasVideo,
        itemModifier.combinedClickable(
            enabled = clickEnabled,
            onLongClick = onLongClick,
            onClick = { onImageClicked(imageItem) },
        ),
    ) {
        Box(
            modifier = Modifier.graphicsLayer {
                translationX = translation.value.x
                translationY = translation.value.y
            },
        ) {
            // contentDescription is null. The thumbnail ratio is passed as 2/3.
            renderThumbnail(
                imageItem.videoRenderer,
                status?.video,
                imageItem,
                null,
                2f / 3f,
                sharedElementScope,
            )
            // The fourth argument tells the overlay whether this cell holds the focused image.
            renderOverlay(
                imageItem,
                status,
                hasVideo,
                imageItem.request,
                { request, flag ->
                    focusManager.clearFocus()
                    // Resetting focusedImage to null as well removes the dim from every cell,
                    // because onFocusChanged never reports losing focus.
                    onFocusedImageChange(null)
                    onImageActionClicked(request, flag)
                },
                focusedImage == image,
            )
        }
    }
}

/**
 * Without an image, a 2:3 box is filled with the placeholder colour. The palette comes from
 * LocalPalette, or else is built from the theme colours, falling back to defaults.
 */
@Composable
internal fun renderThumbnail(
    videoRenderer: VideoRenderer,
    video: VideoClip?,
    imageItem: ImageFeedItem,
    contentDescription: String?,
    thumbnailRatio: Float,
    sharedElementScope: SharedElementScope?,
) {
    val image = imageItem.image
    if (image == null) {
        val palette = LocalPalette.current
            ?: LocalPaletteFactory.current.create(LocalThemeColors.current ?: defaultThemeColors())
        Box(modifier = Modifier.background(palette.placeholder).aspectRatio(2f / 3f))
    } else {
        // Video shows only when the renderer is active and a clip exists. The image stays composed
        // at alpha 0, so it keeps its size and shared-element state while the video draws over it.
        val showVideo = videoRenderer.isActive() && video != null
        val imageAspectRatio = rememberImageAspectRatio(image)

        Box(modifier = Modifier.aspectRatio(2f / 3f)) {
            var imageModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageAspectRatio.value)
                .alpha(if (showVideo) 0f else 1f)
            if (sharedElementScope != null) {
                // The key is image.id, so the transition pairs this thumbnail with elements that
                // carry the same image id.
                imageModifier = sharedElementScope.sharedElement(
                    imageModifier,
                    sharedElementScope.rememberSharedContentState(image.id),
                )
            }
            RemoteImage(imageUrl(image), null, imageModifier, contentDescription, ContentScale.Crop)

            if (showVideo) {
                videoRenderer.Content(
                    video!!.id,
                    video.url,
                    Modifier.fillMaxWidth().aspectRatio(imageAspectRatio.value),
                    imageUrl(image),
                )
            }
        }
    }
}

@Composable
internal fun BoxScope.renderOverlay(
    imageItem: ImageFeedItem,
    status: VideoStatus?,
    showIndicator: Boolean,
    request: GenerationRequest?,
    onImageActionClicked: (GenerationRequest?, Boolean) -> Unit,
    isFocused: Boolean,
) {
    // A moderated item shows a centred icon in place of its media content. Otherwise the media
    // content appears only once progress is exactly 1f.
    if (imageItem.isModerated) {
        AppIcon(
            IconResource(2131231356, false),
            null,
            Modifier.padding(12.dp).align(Alignment.Center),
        )
    } else if (imageItem.progress == 1f) {
        // A tap forwards the request together with whether this cell is focused.
        renderMediaContent(status, showIndicator, { onImageActionClicked(request, isFocused) })
    }

    // This check ignores moderation. The button appears whenever the item can regenerate and has a
    // request, and it always passes true.
    if (imageItem.canRegenerate && request != null) {
        RegenerateButton(Modifier.align(Alignment.TopEnd).padding(itemSpacing)) {
            onImageActionClicked(request, true)
        }
    }
}

@Composable
internal fun BoxScope.renderMediaContent(
    status: VideoStatus?,
    showIndicator: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A generating status shows an animated ring, with a null progress treated as 0. A queued
    // status passes showIndicator and a small bottom-end spinner to k2_2.F. A ready or null status
    // shows the play button.
    when (status) {
        is VideoGenerating -> {
            val progress = animateFloatAsState(status.progress ?: 0f, label = "VideoProgress").value
            ProgressRing(
                progress,
                0f,
                0,
                AppColors.progressTint,
                Modifier.padding(itemSpacing).align(Alignment.Center).size(32.dp),
            )
        }
        is VideoQueued -> k2_2.F(showIndicator, Modifier.padding(12.dp).align(Alignment.BottomEnd)) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp))
        }
        is VideoReady, null -> PlayButton(onClick, Modifier.padding(itemSpacing).align(Alignment.Center))
    }
}

/**
 * Fills the whole draw area with the scrim colour at the given alpha. An alpha of 0 leaves nothing
 * visible.
 */
internal fun drawDimOverlay(drawScope: DrawScope, alpha: Float) {
    drawScope.drawRect(color = AppColors.scrim.copy(alpha = alpha))
}
