/*
 * Builds a Selection from a TextFieldStateHolder according to an integer kind. Kinds 0 and 1
 * resolve both handles, and kind 1 also passes the result through createNavigationSlot. Kinds 2
 * and 3 delegate to resolveSelection with START or END. Any other kind adjusts the current
 * selection on whichever side is being dragged.
 */
package text.selection

class SelectionResolver(private val kind: Int) : SelectionStrategy {
    override fun resolve(state: TextFieldStateHolder): Selection {
        return when (kind) {
            0 -> {
                // The left handle resolves at its start and the right handle at its end; the
                // crossed flag comes from the state's handle direction.
                Selection(
                    start = state.leftHandle().resolve(state.leftHandle().start),
                    end = state.rightHandle().resolve(state.rightHandle().end),
                    handlesCrossed = state.direction() == HandleDirection.CROSSED
                )
            }
            1 -> {
                Selection(
                    start = state.leftHandle().resolve(state.leftHandle().start),
                    end = state.rightHandle().resolve(state.rightHandle().end),
                    handlesCrossed = state.direction() == HandleDirection.CROSSED
                ).createNavigationSlot(state)
            }
            2 -> state.resolveSelection(SelectionMode.START)
            3 -> state.resolveSelection(SelectionMode.END)
            else -> {
                var sel = state.current()
                if (sel == null) {
                    // if we don't have a selection, assume we at least have a single start handle
                    sel = state.resolveSelection(SelectionMode.START)
                } else {
                    // update the one side that is still being manipulated
                    val previous: TextLayoutResultProxy
                    val updated: TextLayoutResultProxy
                    val start: TextLayoutResultProxy
                    val end: TextLayoutResultProxy
                    // When isAnchoredStart is true, the left handle is re-resolved against the old
                    // start and the end is kept; otherwise the right handle moves and the start is
                    // kept.
                    if (state.isAnchoredStart()) {
                        previous = sel.start
                        updated = state.resolveRange(state.leftHandle(), previous)
                        start = updated
                        end = sel.end
                    } else {
                        previous = sel.end
                        updated = state.resolveRange(state.rightHandle(), previous)
                        start = sel.start
                        end = updated
                    }

                    // if the updated side is unchanged, the previous selection stays
                    if (updated != previous) {
                        // Crossing also counts when the handles are collapsed but start lies past
                        // end, for example start offset 5 and end offset 3.
                        sel = Selection(
                            start = start,
                            end = end,
                            handlesCrossed = state.direction() == HandleDirection.CROSSED ||
                                    state.direction() == HandleDirection.COLLAPSED && start.offset > end.offset
                        ).createNavigationSlot(state)
                    }
                }
                sel
            }
        }
    }
}
