/*
 * Bundles several one-argument callbacks behind one class, chosen by kind, and gives each the same
 * stored Long in a different role. Those roles cover outline and tint drawing, cursor-handle
 * semantics, measuring, offsets, delegation to other helpers, and drawing content with a rect laid
 * over it. Kinds 9 and 11 register draw blocks that are themselves DrawLambda instances of kinds
 * 10 and 12 carrying the same Long, so the cache step and the draw step share one value.
 */
package ui.textfield

import android.content.Context

import androidx.compose.ui.Modifier

import draw.CacheScope
import drawing.ContentDrawingScope
import drawing.DrawingScope
import foundation.DrawBlock
import androidx.compose.ui.graphics.ColorFilter as Filter
import graphics.Filters
import io.intercom.android.sdk.m5.components.avatar.AvatarIconKt
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreenKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt
import io.intercom.android.sdk.survey.block.TextBlockKt
import androidx.compose.ui.layout.Measurable
import node.NodeDrawScope
import outline.Outlines
import selection.HandleAnchor
import selection.HandleInfo
import selection.SelectionKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import unit.DensityScope
import unit.PackedOffset

class DrawLambda(
    val density: Long,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // For a size 200 wide, the inset is 100, and that value goes both to the outline and
            // to the DrawBlock. The tint filter is built from the stored Long.
            0 -> {
                val scope = value as CacheScope
                // Half of the width packed in the upper 32 bits of the size
                val yInset = Float.fromBits((scope.params.size() shr 32).toInt()) / 2.0f
                val outline = Outlines.create(scope, yInset)
                val filter = Filters.tint(Filter.Companion, density)

                scope.onDrawWithContent(DrawBlock(yInset, outline, filter, 2))
            }
            1 -> {
                val receiver = value as SemanticsPropertyReceiver
                val key = SelectionKeys.handleInfo
                val handle = Handle.Cursor
                val anchor = HandleAnchor.Middle
                val position = density
                // The stored Long becomes the handle position, with the cursor handle anchored in
                // the middle and the final flag set.
                val info = HandleInfo(handle, position, anchor, true)
                (receiver as SemanticsPropertyReceiver).set(key, info)

                Unit
            }
            2 -> AvatarIconKt.h(density, value as DrawingScope)
            3 -> HelpCenterLoadingScreenKt.c(density, value as Context)
            4 -> TeamPresenceComponentKt.d(density, value as CacheScope)
            5 -> TeamPresenceComponentKt.e(density, value as Modifier)
            6 -> TextBlockKt.h(density, value as DrawingScope)
            7 -> {
                val measurable = value as Measurable

                // Measures the child with the stored Long as its constraints and returns the
                // resulting placeable.
                measurable.measure(density)
            }
            8 -> {
                value as DensityScope
                val offset = density

                // The density scope is not read; the result only wraps the stored Long.
                PackedOffset(offset)
            }
            9 -> {
                val scope = value as CacheScope
                val color = density

                scope.onDrawWithContent(DrawLambda(color, 10))
            }
            10 -> {
                val content = value as ContentDrawingScope
                (content as NodeDrawScope).drawContent()
                // Content is drawn first so the rect lands on top of it. Kinds 10 and 12 draw
                // identically.
                DrawingScope.drawRect(content, density, 0L, 0L, 0.0f, null, 0, 126)

                Unit
            }
            11 -> {
                val scope = value as CacheScope
                val color = density

                scope.onDrawWithContent(DrawLambda(color, 12))
            }
            else -> {
                val content = value as ContentDrawingScope
                (content as NodeDrawScope).drawContent()
                DrawingScope.drawRect(content, density, 0L, 0L, 0.0f, null, 0, 126)

                Unit
            }
        }
    }
}
