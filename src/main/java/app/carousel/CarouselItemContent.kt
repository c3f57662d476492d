/*
 * Builds the content for one position of an indexed carousel. The untyped arguments are cast to
 * the item scope, the index, the composer and the flags. When composerImpl.N allows it, the code
 * looks up items[index], builds a modifier from feedState, and forwards the item with two stored
 * callbacks to MediaGridItemKt.ImageViewerContent. Otherwise Q is called and nothing is emitted.
 */
package app.carousel

import ai.x.grok.image.ui.internal.MediaGridItemKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.image.model.FeedGroup
import app.image.model.ImageFeedItem
import o3.K
import o3.N
import o3.Q
import o3.W
import o3.d
import o3.f
import o3.h
import o3.h0
import o3.p

class CarouselItemContent(
    val items: List<ImageFeedItem>,
    val feedState: ke.r_2,
    val groupConfig: FeedGroup,
    val onClick: Function1<*, *>,
    val viewState: L0.i_2?,
    val actions: D.b_2,
    val callbacks: Nc.t_2
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        any: Any?,
        indexArg: Any?,
        composerArg: Any?,
        flagsArg: Any?
    ): Any? {
        val itemScope = any as M2.t_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val flags = (flagsArg as Number).toInt()
        var dirty = if ((flags and 6) == 0) {
            (if ((composer as o3.s_2).f(itemScope)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if ((composer as o3.s_2).d(index)) 32 else 16)
        }
        val composerImpl = composer as o3.s_2
        if (composerImpl.N(dirty and 1, (dirty and 0x93) != 146)) {
            // An index outside the bounds of items throws IndexOutOfBoundsException.
            val item = items[index]
            composerImpl.W(-2018400235)
            var baseModifier = K5.a_2.z(Modifier, feedState)
            // The match is case-sensitive because ignoreCase is false: "a dummy image" counts, but
            // "Dummy" does not.
            val isPromptDummy = item.prompt.contains("dummy", false)
            // Only the exact id "PRESET_FEED_GROUP" counts, and either condition on its own keeps
            // the plain K5.a_2.z modifier.
            val isPresetGroup = groupConfig.id == "PRESET_FEED_GROUP"
            // Dummy and preset items are not animated on placement
            if (!isPromptDummy && !isPresetGroup) {
                baseModifier = M2.t_2.a(itemScope, baseModifier)
            }

            composerImpl.W(5004770)
            val onClick = this.onClick
            val onClickChanged = composerImpl.f(onClick)
            var rememberedFullScreen = composerImpl.K()
            if (onClickChanged || rememberedFullScreen === Composer.Empty) {
                // This callback depends only on onClick, so a change of item at this index does
                // not replace it.
                rememberedFullScreen = M.n_2(onClick, 3)
                composerImpl.h0(rememberedFullScreen)
            }
            val onFullScreen = rememberedFullScreen as Function1<*, *>
            composerImpl.p(false)

            composerImpl.W(-1633490746)
            // This callback captures both onClick and item, so it is rebuilt when a different item
            // occupies this index.
            val itemChanged = composerImpl.f(onClick) or composerImpl.h(item)
            var rememberedSelect = composerImpl.K()
            if (itemChanged || rememberedSelect === Composer.Empty) {
                rememberedSelect = app.media.ui.A_2(onClick, item, 1)
                composerImpl.h0(rememberedSelect)
            }
            val onSelect = rememberedSelect as Function2<*, *, *>
            composerImpl.p(false)

            // viewState, actions and callbacks are forwarded from the constructor unchanged,
            // alongside the index and the possibly wrapped modifier.
            MediaGridItemKt.ImageViewerContent(
                item,
                onFullScreen,
                onSelect,
                viewState,
                actions,
                index,
                baseModifier,
                callbacks,
                composerImpl,
                8 or (((dirty and 0x7e) shl 12) and 0x70000),
                0
            )
            composerImpl.p(false)
        } else {
            composerImpl.Q()
        }
        return Unit
    }
}
