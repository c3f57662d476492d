/*
 * Composes one feed item inside a box node: a thumbnail and an overlay from MediaGridItemKt, then
 * a q0.t_2.o element. The first argument to that element is true only when selectedKey matches the
 * item's image. Its two callbacks are kept between calls and rebuilt only when the values they
 * capture are reported changed. The scope's isActive result decides the showSound argument given
 * to the overlay.
 */
package app.carousel

import androidx.compose.ui.focus.FocusManager
import ai.x.grok.image.ui.internal.MediaGridItemKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.image.model.ImageFeedItem
import app.image.model.MediaPostData
import app.fling.Z1_2
import androidx.compose.runtime.MutableState
import o3.K
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.a0
import o3.f
import o3.h
import o3.h0
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.z
import G3.a

class AutoPlayItemContent(
    val itemFlow: Zd.i_2?,
    val title: L0.i_2?,
    val item: ImageFeedItem,
    val actions: Nc.t_2,
    val focusRequester: f0.f_2,
    val onEvent: Function2<*, *, *>,
    val autoPlay: Boolean,
    val selectedKey: L0.i_2?,
    val onSelect: Function1<*, *>,
    val trackingInfo: FocusManager,
    val sizeState: MutableState
) : Function3<AutoPlayItemScope, Composer, Int, Unit> {

    override fun invoke(
        marker: AutoPlayItemScope,
        token: Composer,
        flags: Int
    ) {
        var flags = flags
        if ((flags and 6) == 0) {
            flags = flags or (if ((token as o3.s_2).f(marker)) 4 else 2)
        }

        // When both the flag test and composerImpl.z() hold, Q is called and nothing below runs,
        // so no box, thumbnail or overlay is emitted on that pass.
        if ((flags and 0x13) == 18 && (token as o3.s_2).z()) {
            (token as o3.s_2).Q()
            return
        }

        // Box node holding the thumbnail and its overlay
        val boxPolicy = J2.t_2.d(A3.d_2.b, false)
        val composerImpl = token as o3.s_2
        val boxHash = composerImpl.T.hashCode()
        val boxLocals = composerImpl.l()
        val boxModifier = G8.q_2.z(token, Modifier)
        val nodeFactory = a4.j_2.b
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.k0()
        }
        o3.z_2.z(token, boxPolicy, a4.j_2.f)
        o3.z_2.z(token, boxLocals, a4.j_2.e)
        val setHash = a4.j_2.g
        if (composerImpl.S || composerImpl.K() != boxHash) {
            B2.z_2.x(boxHash, composerImpl, boxHash, setHash)
        }
        o3.z_2.z(token, boxModifier, a4.j_2.d)

        val itemFlow = this.itemFlow
        // feedItem is null when itemFlow is null; otherwise the value from a() is cast to
        // MediaPostData.
        val feedItem = if (itemFlow != null) {
            itemFlow.a() as MediaPostData
        } else {
            null
        }

        val title = this.title
        // finalTitle stays null when title is null, so the thumbnail then receives no title value.
        val finalTitle = if (title != null) {
            U8.f_2.I(title)
        } else {
            null
        }

        MediaGridItemKt.renderThumbnail(
            marker,
            feedItem,
            this.item,
            finalTitle,
            0.0f,
            this.actions,
            token,
            (flags and 14) or 512
        )

        // An active marker passes false, and an inactive one passes true.
        val showSound = !marker.isActive()
        val onEvent = this.onEvent
        val focusRequester = this.focusRequester

        // The overlay receives itemFlow itself, while the thumbnail received the MediaPostData
        // taken from it.
        MediaGridItemKt.renderOverlay(
            this.item,
            itemFlow,
            showSound,
            focusRequester,
            onEvent,
            this.autoPlay,
            token,
            70
        )

        val snackKey = this.selectedKey
        // A null selectedKey never matches, even when item.image is also null; a non-null key must
        // equal item.image.
        val imageMatches = snackKey == this.item.image && snackKey != null

        // The cast requires sizeState to hold a G3.e_2; only its a field is passed on.
        val longPressSize = (this.sizeState.getValue() as G3.e_2).a

        composerImpl.W(-1633490746)
        // The dismiss callback captures focusRequester and onEvent, and a new Z1_2 is made only
        // when either is reported changed or nothing is stored yet.
        val dismissChanged = composerImpl.h(focusRequester) or composerImpl.f(onEvent)
        var rememberedDismiss = composerImpl.K()
        if (dismissChanged || rememberedDismiss === Composer.Empty) {
            rememberedDismiss = Z1_2(18, focusRequester, onEvent)
            composerImpl.h0(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as Function1<*, *>
        composerImpl.p(false)

        composerImpl.W(-1633490746)
        val onPositionChanged = this.onSelect
        val trackingInfo = this.trackingInfo
        // The select callback is replaced under the same rule, keyed on onSelect and trackingInfo.
        val selectChanged = composerImpl.f(onPositionChanged) or composerImpl.h(trackingInfo)
        var rememberedSelect = composerImpl.K()
        if (selectChanged || rememberedSelect === Composer.Empty) {
            rememberedSelect = io.intercom.android.sdk.m5.helpcenter.ui.components.b_2(26, onPositionChanged, trackingInfo)
            composerImpl.h0(rememberedSelect)
        }
        val onSelected = rememberedSelect as () -> Unit
        composerImpl.p(false)

        // This element receives the match flag, the item's group, both stored callbacks, autoPlay
        // and longPressSize; null and 0L fill the remaining slots.
        q0.t_2.o(
            imageMatches,
            this.item.group,
            onDismiss,
            onSelected,
            this.autoPlay,
            null,
            longPressSize,
            0L,
            token,
            0
        )
        composerImpl.p(true)

        return
    }
}
