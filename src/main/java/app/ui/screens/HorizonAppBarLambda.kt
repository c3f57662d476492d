/*
 * Supplies four composable bodies chosen by variant, and all four are wired to the same onBack
 * callback. Variants 0 and the fallback build a top bar through layoutDirection with the agent
 * task title string. Variant 1 shows an IconButton with shared icon content. Variant 2 draws a
 * full-width BottomSheetHeader and then calls navigateToSubScreen. The untyped p1 is cast to the
 * scope the chosen variant expects, so passing any other scope throws ClassCastException.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.R
import app.ui.components.layoutDirection
import app.ui.icons.IconButtonSingletons
import app.ui.navigation.navigateToSubScreen
import app.ui.sheet.BottomSheetHeader
import app.ui.theme.DocumentTreeResolver
import app.util.StringResources

class HorizonAppBarLambda(
    private val variant: Int,
    private val onBack: () -> Unit,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        p1: Any,
        p2: Composer,
        p3: Int,
    ) {
        when (variant) {
            0 -> {
                p1 as RowScope
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The title is resolved through the composer on each run, so it follows the
                    // current string resources.
                    val title = StringResources.get(p2, R.string.agent_task_top_bar_title)
                    layoutDirection(Modifier, title, DocumentTreeResolver.colors, null, null, null, null, null, false, null, onBack, p2, 390, 0, 1016)
                }
            }

            1 -> {
                p1 as AnimatedVisibilityScope
                // This variant has no skip check, so IconButton is called on every invocation with
                // onBack as its click handler.
                val content = IconButtonSingletons.iconContent
                IconButton(onBack, null, false, null, null, null, content, p2, 1572864, 62)
            }

            2 -> {
                p1 as ColumnScope
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The header is emitted before navigateToSubScreen, so it is composed first
                    // within the column.
                    BottomSheetHeader(48, p2, Modifier.fillMaxWidth(1.0f), onBack)
                    navigateToSubScreen(p2, 0)
                }
            }

            else -> {
                p1 as RowScope
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Same title and onBack as variant 0, but null is passed where variant 0 gives
                    // Modifier and the theme colors, together with different trailing flag values.
                    layoutDirection(null, StringResources.get(p2, R.string.agent_task_top_bar_title), null, null, null, null, null, null, false, null, onBack, p2, 0, 0, 1021)
                }
            }
        }
    }
}
