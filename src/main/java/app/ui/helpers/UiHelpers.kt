/*
 * Compose helpers that lay out media items in a two-column grid of cells and draw each cell as an
 * image card or a video preview, plus small networking, parsing and I/O utilities. ImageGrid
 * builds a fixed list of cells and hands each one to GridCell, which draws a background or loading
 * placeholder, picks ImageCard or TitleText by the item's type, and adds HiddenOverlay for hidden
 * items. ImageCard keeps its own copies of the thumbnail and image urls, and only shows the full
 * image once it has both loaded and been laid out. The non-Compose functions convert between
 * OkHttp and Coil network types, wait for the install referrer, and read text or query strings.
 */
package app.ui.helpers

import android.net.Uri
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.network.NetworkHeaders
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.NetworkResponseBody
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size
import com.android.installreferrer.api.InstallReferrerClient
import components.TintedIcon
import design.LocalThemeConfig
import design.MediaTransitionScope
import icons.AppIcons
import java.io.BufferedReader
import java.io.IOException
import java.io.StringWriter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import loading.LoadingPlaceholder
import media.MediaItem
import media.MediaLoader
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import referrer.InstallReferrerListener
import reveal.RevealState
import state.StateHolder
import state.StateSource
import theme.LocalAppColors
import theme.LocalAppColorsFactory
import themedefaults.defaultThemeConfig
import video.VideoPreview

@Composable
fun LaunchContextEffect(effect: MediaLoader) {
    // The context is captured in the first composition, and the Unit key means a later effect or
    // context does not restart the load.
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        effect.load(context)
    }
}

@Composable
fun TitleText(card: MediaItem) {
    // The second argument is passed as null; the thumbnail url is null when the item has no
    // thumbnail.
    VideoPreview(card.url, null, thumbnailUrl = card.thumbnail?.url)
}

@Composable
fun MediaTransitionScope.ImageCard(item: MediaItem, showPreview: Boolean) {
    // Both url states are remembered without a key, so they outlive recompositions with a new
    // item; the LaunchedEffect below refreshes them when the url changes.
    val orNull = remember { mutableStateOf(item.thumbnail?.url) }
    val orEmpty = remember { mutableStateOf(item.url) }
    // Only the isRevealing flag is written to saved state.
    val cardState = rememberSaveable(
        saver = Saver<RevealState, Boolean>(
            save = { it.isRevealing },
            restore = { RevealState() },
        ),
    ) { RevealState() }
    // Clamped progress is used only as an effect key, so any progress change reruns the upload
    // check below.
    val opacity = item.progress.coerceIn(0.0f, 1.0f)
    val currentUrl = item.url

    // Replaces both urls together when the item's url differs from the one held, so a stale
    // thumbnail is not paired with a new image.
    LaunchedEffect(currentUrl) {
        if (orEmpty.value != currentUrl) {
            orNull.value = item.thumbnail?.url
            orEmpty.value = currentUrl
        }
    }
    LaunchedEffect(opacity, item.isUploaded) {
        if (item.isUploaded) {
            orEmpty.value = currentUrl
        }
    }

    // A null or blank thumbnail url yields no painter, so no thumbnail is drawn.
    val thumbnailUrl = orNull.value?.takeUnless { it.isBlank() }
    val thumbnailPainter = if (thumbnailUrl == null) {
        null
    } else {
        // Size.ORIGINAL loads the thumbnail at full resolution, and crossfade is turned off for
        // it.
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(thumbnailUrl)
                .size(Size.ORIGINAL)
                .crossfade(false)
                .build(),
        )
    }

    val imageUrl = orEmpty.value.takeUnless { it.isBlank() }
    val imagePainter = if (imageUrl == null) {
        null
    } else {
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .size(Size.ORIGINAL)
                .build(),
        )
    }

    // The thumbnail stays visible while the item is not uploaded or the card is revealing, and
    // fades out once neither holds.
    if (showPreview) {
        AnimatedVisibility(
            visible = !item.isUploaded || cardState.isRevealing,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            thumbnailPainter?.let {
                Image(painter = it, contentDescription = null, modifier = Modifier.fillMaxSize())
            }
        }
    }

    if (imagePainter != null) {
        // Only a Success state counts as loaded; loading and error states keep the image hidden.
        val isLoaded = imagePainter.state.collectAsState().value is AsyncImagePainter.State.Success
        val isPlaced = remember { mutableStateOf(false) }
        val isVisible = remember { mutableStateOf(false) }
        // isVisible latches to true once the image is both loaded and placed; nothing here sets it
        // back to false.
        LaunchedEffect(isLoaded, isPlaced.value) {
            if (isLoaded && isPlaced.value) {
                isVisible.value = true
            }
        }

        if (showPreview) {
            Box(Modifier.fillMaxSize().blur(40.dp)) {
                // The blurred backdrop is only drawn on API 33 and above
                if (Build.VERSION.SDK_INT >= 33) {
                    Image(
                        painter = imagePainter,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (isVisible.value) 1.0f else 0.0f)
                            .drawWithContent {
                                // During a reveal the backdrop is skipped until the image is
                                // visible; otherwise it is drawn at the alpha set above.
                                if (isVisible.value || !cardState.isRevealing) drawContent()
                            }
                            .onGloballyPositioned {
                                // Placement only counts after loading succeeds, so the reveal
                                // waits for a layout pass with a real image.
                                if (isLoaded) isPlaced.value = true
                            },
                        alignment = Alignment.TopStart,
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            AnimatedVisibility(
                visible = !item.isUploaded || cardState.isRevealing,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                thumbnailPainter?.let {
                    Image(painter = it, contentDescription = null, modifier = Modifier.fillMaxSize())
                }
            }
        }

        var imageModifier: Modifier = Modifier
        val boxModifier = Modifier.fillMaxSize()
        Box(if (item.isHidden) boxModifier.blur(80.dp) else boxModifier) {
            if ("robolectric" != Build.FINGERPRINT) {
                // Without an attachment id the shared element key falls back to the url, e.g.
                // "media_" followed by the held image url.
                val key = item.attachment?.id ?: ("media_" + orEmpty.value)
                imageModifier = imageModifier.sharedMediaElement(rememberSharedState(key))
            }
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = imageModifier
                    .fillMaxSize()
                    .drawWithContent {
                        // Same rule as the backdrop: while revealing, the image is hidden until
                        // loaded and placed.
                        if (isVisible.value || !cardState.isRevealing) drawContent()
                    }
                    .onGloballyPositioned {
                        if (isLoaded) isPlaced.value = true
                    }
                    .clip(MaterialTheme.shapes.large),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Composable
fun MediaTransitionScope.ImageGrid(
    imageUrls: List<MediaItem>,
    dropHole: Boolean,
    targetHoleIndex: Float,
    replacedIndex: Int,
    currentIndex: Modifier = Modifier,
    lastIndex: (List<MediaItem>, MediaItem) -> Unit,
    onLastIndexArg: Boolean,
) {
    // Start with at least replacedIndex empty cells, then put every item into the cell
    // with the same id or, failing that, into the first cell without a url.
    var arraySize = imageUrls.size
    // Example: 1 item with replacedIndex 4 gives 4 cells, and the item takes the first blank one;
    // with 5 items and replacedIndex 4 there are 5 cells.
    if (arraySize < replacedIndex) {
        arraySize = replacedIndex
    }
    val result = ArrayList<MediaItem>(arraySize)
    for (i in 0 until arraySize) {
        result.add(MediaItem(null, "cell$i", "", 0.0f, false))
    }

    for (next in imageUrls) {
        // An item whose id is already in the list replaces that cell, so a later duplicate id
        // overwrites the earlier one.
        val indexOfFirst = result.indexOfFirst { it.id == next.id }
        if (indexOfFirst == -1) {
            // A placed item with a blank url still counts as a hole, so a later item can take its
            // cell; if no hole is left the item is not placed.
            val holeIndex = result.indexOfFirst { it.url.isBlank() }
            if (holeIndex != -1) {
                result[holeIndex] = next
            }
        } else {
            result[indexOfFirst] = next
        }
    }

    Column(
        modifier = currentIndex.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Cells are paired into rows, so 5 cells give rows of 2, 2 and 1, and the last cell's
        // weight of 1 makes it span the full row width.
        for (row in result.chunked(2)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                for (cell in row) {
                    // Keying by id ties each cell's remembered state to its item, so it moves with
                    // the item rather than staying with its position.
                    key(cell.id) {
                        Box(Modifier.weight(1.0f)) {
                            GridCell(
                                item = cell,
                                aspectRatio = targetHoleIndex,
                                onClick = { clicked -> lastIndex(imageUrls, clicked) },
                                isLoading = onLastIndexArg,
                                showPreview = dropHole,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MediaTransitionScope.GridCell(
    item: MediaItem,
    aspectRatio: Float,
    modifier: Modifier = Modifier,
    onClick: (MediaItem) -> Unit,
    isLoading: Boolean,
    showPreview: Boolean,
) {
    val isHidden = item.isHidden
    // Clicks are allowed only for uploaded, visible items with a non-blank url, so empty grid
    // cells never call onClick.
    val clickEnabled = !item.url.isBlank() && item.isUploaded && !isHidden
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // Height is capped at 60% of the screen, e.g. 480dp on an 800dp-tall screen, and aspectRatio
    // then sizes the box; Compose's aspectRatio rejects a ratio that is not above zero.
    Box(
        modifier = modifier
            .animateContentSize()
            .sizeIn(maxHeight = (screenHeight * 0.6f).dp)
            .aspectRatio(aspectRatio)
            .clip(MaterialTheme.shapes.large)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                enabled = clickEnabled,
                onClick = { onClick(item) },
            ),
    ) {
        // The placeholder shows only while loading with previews on; otherwise a plain background
        // in the theme's media color sits under the content.
        if (isLoading && showPreview) {
            LoadingPlaceholder(Modifier.fillMaxSize(), null, 0.0f, 0)
        } else {
            // Without app colors in scope, a palette is built from the theme config, or from the
            // default config when none is provided.
            val colors = LocalAppColors.current
                ?: LocalAppColorsFactory.current.create(LocalThemeConfig.current ?: defaultThemeConfig())
            Box(Modifier.fillMaxSize().background(colors.mediaBackground, RectangleShape))
        }

        // Ordinal 0 draws an image card and 1 a video preview.
        when (item.type.ordinal) {
            0 -> ImageCard(item, showPreview)
            1 -> TitleText(item)
            else -> throw NoWhenBranchMatchedException()
        }

        // The overlay is drawn last, so it sits above the media.
        if (isHidden) {
            HiddenOverlay()
        }
    }
}

@Composable
fun BoxScope.HiddenOverlay() {
    val iconModifier = Modifier.size(56.dp).align(Alignment.Center)
    val icon = AppIcons.Hidden
    // A slightly offset dark copy of the icon acts as its shadow
    TintedIcon(icon, null, iconModifier.offset(x = 1.dp), Color.Black.copy(alpha = 0.2f))
    val description = stringResource(2131820655)
    val colors = LocalAppColors.current
        ?: LocalAppColorsFactory.current.create(LocalThemeConfig.current ?: defaultThemeConfig())
    // Drawn after the shadow so it stays on top; the tint is the theme's icon color at 40% alpha.
    TintedIcon(icon, description, iconModifier, colors.iconTint.copy(alpha = 0.4f))
}

/**
 * Puts first's raw IEEE bits in the high 32 bits and second's in the low 32, e.g. 1f and 2f give
 * 0x3F80000040000000.
 */
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // The mask is needed because toLong sign-extends, so a negative float such as -1f would
    // otherwise fill the high half with ones.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun parseQueryParameters(query: String): LinkedHashMap<String, String> {
    // The leading "?" makes Uri parse the whole string as a query, e.g. "a=1&b" gives a→"1" and
    // b→"".
    val uri = Uri.parse("?$query")
    // getQueryParameter returns the first value of a name, so repeated names keep only their first
    // value.
    return uri.queryParameterNames.associateWithTo(LinkedHashMap()) { uri.getQueryParameter(it) ?: "" }
}

/**
 * Suspends until the referrer callback delivers a string, and the finally block ends the
 * connection whether the call returns, throws or is cancelled.
 */
suspend fun awaitInstallReferrer(client: InstallReferrerClient): String {
    try {
        return suspendCancellableCoroutine { continuation ->
            startReferrerConnection(client) { continuation.resume(it) }
        }
    } finally {
        client.endConnection()
    }
}

fun startReferrerConnection(client: InstallReferrerClient, onReferrer: (String) -> Unit) {
    // The listener receives both the client and the callback.
    client.startConnection(InstallReferrerListener(client, onReferrer))
}

/**
 * Wraps an OkHttp response for Coil, keeping the original response as the last argument.
 */
fun Response.toNetworkResponse(): NetworkResponse {
    val networkHeaders = NetworkHeaders.Builder()
    // Iterating OkHttp headers yields one pair per header line, so repeated names are added once
    // per value.
    for ((name, value) in headers) {
        networkHeaders.add(name, value)
    }
    return NetworkResponse(
        code,
        sentRequestAtMillis,
        receivedResponseAtMillis,
        networkHeaders.build(),
        body?.source()?.let { NetworkResponseBody(it) },
        this,
    )
}

/**
 * Suspending because the Coil request body is written out with a suspending call.
 */
suspend fun NetworkRequest.toRequest(): Request {
    val request = Request.Builder()
    request.url(url)
    // The whole request body is buffered into memory before the request is built.
    val bytes = body?.let { requestBody ->
        Buffer().also { requestBody.writeTo(it) }.readByteString()
    }
    // OkHttp's method check rejects a null body for methods that require one, such as POST.
    request.method(method, bytes?.toRequestBody())
    val requestHeaders = Headers.Builder()
    for ((name, values) in headers.asMap()) {
        for (value in values) {
            // Unlike add, addUnsafeNonAscii accepts header values with non-ASCII characters, and
            // each value of a name becomes its own header line.
            requestHeaders.addUnsafeNonAscii(name, value)
        }
    }
    request.headers(requestHeaders.build())
    return request.build()
}

fun IntRect.containsOffset(offset: Offset?): Boolean {
    if (offset == null) {
        return false
    }
    // toInt truncates toward zero, so an x of -0.5 becomes 0 and is inside a rect whose left is 0.
    val position = IntOffset(offset.x.toInt(), offset.y.toInt())
    // Right and bottom are exclusive: with left 0 and right 10, x 9.9 is inside and x 10.0 is not.
    return position.x >= left && position.x < right && position.y >= top && position.y < bottom
}

@Throws(IOException::class)
fun readFully(reader: BufferedReader): String {
    val writer = StringWriter()
    // Text is copied in chunks of up to 8192 chars, so input of any length is read in pieces.
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
    return writer.toString()
}

@Composable
fun rememberStateHolder(source: StateSource): StateHolder = remember(source) { StateHolder(source) }
