/*
 * Drives cursor dragging through state held on the shared owner. onDragStart anchors the drag at
 * the handle's layout position, resets the accumulated distance and marks the drag as a cursor
 * drag. onPointerMove adds each delta, maps the resulting point to an original-text offset and
 * collapses the selection there. onStop and onUp clear the drag state, so onDragStart must run
 * first for dragBeginPosition and dragTotalDistance to be valid.
 */
package text.selection

class SelectionGestureListener(
    private val owner: TextStyleHolder
) : SelectionManager {

    override fun onDown() {}

    override fun onPointerMove(position: Offset) {
        // The delta is added before the layout check, so movement is still counted while no layout
        // is available.
        owner.dragTotalDistance = owner.dragTotalDistance + position
        val layoutResult = owner.state?.layoutResult ?: return
        val currentPosition = owner.dragBeginPosition + owner.dragTotalDistance
        owner.dragPositionState.value = currentPosition
        val start =
            owner.offsetMapping.toOriginal(layoutResult.offsetForPosition(owner.dragPosition()!!, true))
        val selection = RangeHelper.pack(start, start)
        // Only a move that lands on a different offset triggers haptics and a value change, so
        // small moves within one character do nothing.
        if (selection != owner.value.selection) {
            if (owner.state?.hapticFeedbackEnabled?.value != false) {
                owner.hapticFeedback?.performHapticFeedback(HapticFeedbackType(9))
            }
            owner.onValueChange.invoke(
                TextStyleHolder.createValue(
                    owner.value.text,
                    selection
                )
            )
            owner.cursorState = selection
        }
    }

    override fun onStop() {
        owner.dragState.value = null
        owner.dragPositionState.value = null
    }

    override fun onUp() {
        owner.dragState.value = null
        owner.dragPositionState.value = null
    }

    override fun onDragStart(startPoint: Offset) {
        val selection = TextRangeUtils.toOffset(owner.handlePosition(true))
        val layoutResult = owner.state?.layoutResult ?: return
        val beginPosition = layoutResult.mapPosition(selection)
        owner.dragBeginPosition = beginPosition
        owner.dragPositionState.value = beginPosition
        owner.dragTotalDistance = Offset.Zero
        owner.dragState.value = TextFieldDragState.Cursor
        owner.updateToolbar(false)
    }

    override fun onCancel() {}
}
