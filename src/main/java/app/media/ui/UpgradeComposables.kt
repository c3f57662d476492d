/*
 * Collects stateless Compose building blocks and small helpers for the media and upgrade screens.
 * The composables take data and callbacks as parameters and pass them to shared components: an
 * action toolbar, an action menu, a bottom sheet, a zoomable image, an Android WebView and an
 * upgrade layout. The non-UI helpers convert number arrays, compare byte prefixes, check image
 * URLs against the CDN base and forward transform gestures to a handle's owner.
 */
package app.media.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.chat.actionbar.ActionToolbar
import app.chat.actions.ActivateAction
import app.chat.actions.ArchiveAction
import app.chat.actions.DeleteAction
import app.chat.actions.ItemAction
import app.chat.actions.RenameAction
import app.chat.actions.SaveAction
import app.chat.icons.ChatIcons
import app.chat.menu.ActionMenu
import app.chat.menu.MenuEntry
import app.chat.model.ChatId
import app.chat.ui.ActiveStatus
import app.chat.ui.ArchivedStatus
import app.chat.ChatUiItem
import app.chat.ui.FlaggedStatus
import app.chat.ui.MutedStatus
import app.chat.ui.PinnedStatus
import app.chat.ui.ReadStatus
import app.chat.ui.StarredStatus
import app.gallery.GalleryEntry
import app.gestures.TransformHandle
import app.images.ImageCdn
import app.ui.helpers.PlanContent
import app.ui.theme.LocalHorizonColors
import app.ui.theme.LocalHorizonColorsFactory
import app.ui.theme.LocalHorizonThemeConfig
import app.ui.theme.defaultHorizonThemeConfig
import app.upgrade.UpgradeLayout
import app.web.WebViewController
import coil3.SingletonImageLoader
import kotlinx.collections.immutable.toImmutableList
import me.saket.telephoto.zoomable.ZoomableImage
import me.saket.telephoto.zoomable.ZoomableImageSource
import me.saket.telephoto.zoomable.ZoomableImageState
import me.saket.telephoto.zoomable.coil3.coil3
import me.saket.telephoto.zoomable.rememberZoomableImageState
import me.saket.telephoto.zoomable.rememberZoomableState
import subscription.SheetContent

object UpgradeComposables {

    /**
     * Shows a toolbar of actions for the hero chat, and reports each tapped action to onAction as
     * a Pair of the action and selectedId.
     */
    @Composable
    fun ColumnScope.renderHeader(
        hero: ChatUiItem?,
        onAction: (Any?) -> Unit,
        selectedId: ChatId?,
        canRename: Boolean,
        enabled: Boolean
    ) {
        val status = hero?.details?.status
        val id = hero?.details?.id
        // Remembered per chat id and saved flag, so switching chats or saving rebuilds the saved flag.
        val isSaved by remember(id, hero?.isSaved) { derivedStateOf { hero?.isSaved == true } }
        // Rebuilt only when canRename, the saved flag or the status changes. Example: canRename
        // true, unsaved and ActiveStatus give Rename, Save, Delete, Archive(true); the same with
        // ArchivedStatus gives Rename, Save, Delete, Activate(true).
        val actions = remember(canRename, isSaved, status) {
            val saved = isSaved
            val isArchived = status is ArchivedStatus
            val isActive = status is ActiveStatus
            buildList<ItemAction> {
                if (canRename) add(RenameAction)
                if (!saved) add(SaveAction)
                add(DeleteAction)
                if (!isActive) add(ActivateAction(isArchived))
                if (!isArchived) add(ArchiveAction(isActive))
            }.toImmutableList()
        }
        ActionToolbar(
            actions,
            enabled,
            { action, _ -> if (hero != null) onAction(action to selectedId) },
            true,
            null
        )
    }

    @Composable
    fun renderWebView(
        modifier: Modifier,
        primary: Boolean = true,
        clr: Long = 0L,
        prominent: Boolean = false,
        onClick: (Any?) -> Unit
    ) {
        val scope = rememberCoroutineScope()
        // The controller survives recomposition, and its lastWidth and lastHeight start at -1
        // before the first update.
        val controller = remember {
            WebViewController(scope).apply {
                lastWidth = -1
                lastHeight = -1
            }
        }
        // The WebView is created once. Update re-applies the current callback, color and flags on
        // each recomposition, and a view reset for reuse stops loading.
        AndroidView(
            factory = { context -> WebView(context) },
            modifier = modifier,
            onReset = { view -> view.stopLoading() },
            update = { view -> controller.update(view, onClick, clr, primary, prominent) }
        )
    }

    @Composable
    fun renderImageLoader(
        model: Any?,
        modifier: Modifier,
        state: ZoomableImageState = rememberZoomableImageState(rememberZoomableState())
    ) {
        // Images are fetched through the app-wide Coil image loader and shown with the caller's
        // zoom state or a freshly remembered default.
        ZoomableImage(
            image = ZoomableImageSource.coil3(model, SingletonImageLoader.get(LocalContext.current)),
            contentDescription = null,
            modifier = modifier,
            state = state
        )
    }

    fun toLongArray(a: java.io.Serializable?): LongArray? {
        // An IntArray is widened element by element, a LongArray is returned as is, and null or
        // any other type yields null. Example: [3, -1] becomes [3L, -1L].
        val bytes = a as? IntArray ?: return a as? LongArray
        val midBottom = LongArray(bytes.size)
        for (i in bytes.indices) midBottom[i] = bytes[i].toLong()
        return midBottom
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderThemedSurface(
        onDismissRequest: () -> Unit,
        onSelect: (Any?) -> Unit
    ) {
        // Theme colors fall back to the factory when no colors are provided locally
        val colors = LocalHorizonColors.current
            ?: LocalHorizonColorsFactory.current.create(
                LocalHorizonThemeConfig.current ?: defaultHorizonThemeConfig()
            )
        // The sheet uses the resolved theme background, and its body is SheetContent, which
        // receives onSelect.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            containerColor = colors.sheetBackground
        ) {
            SheetContent(onSelect)
        }
    }

    @Composable
    fun renderPlanItems(
        modifier: Modifier,
        statuses: List<ActiveStatus>,
        onSelect: (ActiveStatus) -> Unit,
        anchor: @Composable () -> Unit
    ) {
        val entries = ArrayList<MenuEntry>()
        for (status in statuses) {
            // Each status becomes one menu entry whose click calls onSelect with that status; any
            // other status type gets an empty label and no icon.
            val label = when (status) {
                is PinnedStatus -> stringResource(2131820822)
                is StarredStatus -> stringResource(2131820823)
                is MutedStatus -> stringResource(2131820814)
                is FlaggedStatus -> stringResource(2131820813)
                is ReadStatus -> stringResource(2131820821)
                else -> ""
            }
            val icon = when (status) {
                is PinnedStatus -> ChatIcons.Pin
                is StarredStatus -> ChatIcons.Star
                is MutedStatus -> ChatIcons.Mute
                is FlaggedStatus -> ChatIcons.Flag
                is ReadStatus -> ChatIcons.Read
                else -> null
            }
            entries.addAll(listOf(MenuEntry(label, icon, { onSelect(status) })))
        }
        ActionMenu.Content(entries.toImmutableList(), modifier, content = anchor)
    }

    @Composable
    fun renderUpgradeScaffold(
        contentPadding: PaddingValues,
        onUpgradeClick: () -> Unit,
        modifier: Modifier
    ) {
        // Scrolling is enabled, and the plan content receives the upgrade click handler and the
        // outer padding.
        UpgradeLayout(modifier = modifier, scrollEnabled = true) {
            PlanContent(onUpgradeClick, contentPadding)
        }
    }

    fun GalleryEntry.hasImageUrl(): Boolean {
        // True when the entry's image URL begins with the CDN base URI.
        return startsWithBaseUrl(image.url)
    }

    fun startsWithBaseUrl(imageUrl: String): Boolean {
        val baseUrl = ImageCdn.baseUri.toString()
        // The comparison is case-sensitive, since ignoreCase is false.
        return imageUrl.startsWith(baseUrl, false)
    }

    fun startsWithBytes(
        bytes: ByteArray,
        needle: ByteArray?
    ): Boolean {
        // A null needle never matches, an empty needle always matches, and a needle longer than
        // bytes fails before any comparison. Example: bytes [1, 2, 3] with needle [1, 2] returns
        // true.
        if (needle == null) return false
        if (bytes.size < needle.size) return false
        for (i in needle.indices) {
            if (bytes[i] != needle[i]) return false
        }
        return true
    }

    /**
     * Calls the owner's onTransform with zoom, pan, rotation and centroid in that order; called
     * with only the handle, it sends zoom 1 and zero offsets.
     */
    fun drawShape(
        handle: TransformHandle,
        zoomChange: Float = 1.0f,
        panChange: Offset = Offset.Zero,
        centroid: Offset = Offset.Zero
    ) {
        // Rotation is always passed as zero
        @Suppress("UNCHECKED_CAST")
        (handle.owner.onTransform as (Float, Offset, Float, Offset) -> Unit)
            .invoke(zoomChange, panChange, 0.0f, centroid)
    }
}
