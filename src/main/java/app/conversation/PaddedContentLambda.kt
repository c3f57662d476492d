/*
 * Renders ConversationContent with padding merged from two sources: the padding captured in state
 * and the inner padding passed as p1. Each side takes the larger of the two values. The result is
 * combined through if_.f_2.r with a padding built from 16f. The title, item and position are fixed
 * at construction and passed through unchanged.
 */
package app.conversation

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import app.conversationui.ConversationViews
import app.source.SourceHolder
import app.ui.theme.SharedElementScope
import kotlin.jvm.functions.Function3
import o3.Q
import o3.W
import o3.f
import o3.j
import o3.p
import o3.z
import J2.a
import J2.c

class PaddedContentLambda(val state: J2.E0_2, val title: SharedElementScope, val item: SourceHolder, position: PaintParams) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The position is kept as Any? and cast back to PaintParams when the content is rendered.
     */
    val position: Any? = position

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val innerPadding = p1 as J2.E0_2
        val composer = p2 as Composer
        val intValue = (p3 as Number).toInt()
        // Marks whether the inner padding changed before deciding to skip.
        val flags = if ((intValue and 6) == 0) intValue or (if ((composer as o3.s_2).f(innerPadding)) 4 else 2) else intValue
        // 0x13 keeps bits 0, 1 and 4, so the body is skipped only when exactly bits 1 and 4 of
        // those are set (for example flags = 18) and z() is also true.
        if ((flags and 0x13) == 18 && (composer as o3.s_2).z()) {
            composer.Q()
        } else {
            val id = state
            val composerImpl = composer as o3.s_2
            composerImpl.W(1586581912)
            val layoutDirection = b4.E0_2.n
            // Start and end are resolved against the current layout direction for both paddings.
            // Example: a start of 8 in state and 12 in innerPadding gives 12.
            val start = maxOf(
                c_2.e(id, composerImpl.j(layoutDirection) as LayoutDirection),
                c_2.e(innerPadding, composerImpl.j(layoutDirection) as LayoutDirection)
            )
            // Top uses c() and bottom uses a() on each padding, again taking the larger value.
            val top = maxOf(id.c(), innerPadding.c())
            val end = maxOf(
                c_2.d(id, composerImpl.j(layoutDirection) as LayoutDirection),
                c_2.d(innerPadding, composerImpl.j(layoutDirection) as LayoutDirection)
            )
            val bottom = maxOf(id.a(), innerPadding.a())
            val padding = J2.G0(start, top, end, bottom)
            composerImpl.p(false)
            val contentPadding = if_.f_2.r(padding, c_2.c(0.0f, 0.0f, 0.0f, 16f, 7), composer)
            val position = this.position
            ConversationViews.ConversationContent(title, item, contentPadding, position as PaintParams, null, composer, 0)
        }
    }
}
