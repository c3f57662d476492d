/*
 * Implements one composable lambda type whose caseIndex picks among four bodies: a one-item
 * actions menu shown only when heading is true, a time display, a highlight draw block applied to
 * the receiver Modifier, and a visibility renderer. Only case 2 reads the receiver and returns a
 * new Modifier, and the other cases return Unit.
 */
package app.ui.lambdas2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.collections.PersistentLists
import app.common.Action
import app.ui.highlight.DrawHighlight
import app.ui.highlight.HighlightColors
import app.ui.highlight.LocalHighlightColors
import app.ui.time.formattedTime
import app.ui.topbar.MenuItem
import app.ui.topbar.TopBarItems
import app.ui.visibility.VisibilityContent
import app.util3.ComposeHelpers

class AppBarLambda(
    @JvmField val caseIndex: Int,
    @JvmField val content: Action,
    @JvmField val heading: Boolean
) : Function3<Any, Composer, Int, Any> {

    /**
     * Always selects case 0, the menu branch.
     */
    constructor(heading: Boolean, content: Action) : this(0, content, heading)

    @OptIn(InternalComposeApi::class)
    override fun invoke(receiver: Any, composer: Composer, changed: Int): Any {
        when (caseIndex) {
            0 -> {
                // The body may be skipped only when the masked flags equal 16 and the composer is
                // skipping. With changed 16 the mask gives 16, while with 17 it gives 17 and the
                // body always runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (heading) {
                    val items = arrayOf(MenuItem(ComposeHelpers.getString(composer, 2131820927), null, content))
                    TopBarItems.actionsMenu(PersistentLists.empty().addAll(listOf(*items)), null, false, null, composer, 0, 14)
                }
                return Unit
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val clickable = heading
                    formattedTime(0, composer, content, clickable)
                }
                return Unit
            }
            2 -> {
                val modifier = receiver as Modifier
                composer.startReplaceGroup(-196777734)
                val highlightColor = (composer.consume(LocalHighlightColors) as HighlightColors).color
                val colorChanged = composer.changed(highlightColor)
                val contentChanged = colorChanged or composer.changed(content)
                // Boolean or evaluates both sides, so all three changed checks run on every
                // composition and their slot reads keep the same order.
                val anyChanged = contentChanged or composer.changed(heading)
                var drawBlock = composer.rememberedValue()
                // The draw block is rebuilt only when the color, content or heading changed, or
                // when the slot still holds Composer.Empty.
                if (anyChanged || drawBlock === Composer.Empty) {
                    drawBlock = DrawHighlight(highlightColor, content, heading)
                    composer.updateRememberedValue(drawBlock)
                }
                val result = androidx.compose.ui.draw.a_2.b(modifier, drawBlock as Function1<*, *>)
                composer.endReplaceGroup()
                return result
            }
            else -> {
                VisibilityContent.render(0, composer, content, heading)
                return Unit
            }
        }
    }
}
