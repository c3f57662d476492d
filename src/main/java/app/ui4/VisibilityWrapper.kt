/*
 * Adapts ExpandIcon to an animated-visibility content slot: the scope is ignored, and the four
 * stored values go straight to ExpandIcon on each composition.
 */
package app.ui4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import controls.ExpandIcon
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class VisibilityWrapper(

    val modifier: Modifier,
    val showExpandedIcon: Boolean,
    val isExpanded: Boolean,
    val onToggle: Function1<*, *>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {

        // Changed flags are passed as 0 instead of being forwarded, so ExpandIcon gets no
        // parameter-state hints from this caller.
        ExpandIcon(
            modifier,
            showExpandedIcon,
            isExpanded,
            null,
            onToggle,
            composer,
            0
        )
    }
}
