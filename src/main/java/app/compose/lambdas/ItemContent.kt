package app.compose.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import reactions.ReactionComponents

/**
 * Item content for a lazy list: draws ReactionComponents unless the composer can skip.
 * [composer] drives ReactionComponents.
 * [changed] is the changed-mask bitfield, used to decide whether the group can be skipped.
 */
object ItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when bit 0 of changed is clear, bit 4 is set and the composer allows
        // skipping; otherwise it always renders.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ReactionComponents.render(composer, 0)
        }
    }
}
