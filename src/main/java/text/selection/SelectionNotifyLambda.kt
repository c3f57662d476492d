/*
 * Suspend callback that first copies a non-collapsed selection to the clipboard when a copy
 * handler is set. In read-only mode it then collapses the selection and hides the handles.
 */
package text.selection

import kotlinx.coroutines.CoroutineScope

class SelectionNotifyLambda(
    private val receiverHolder: TextStyleHolder,
    private val readOnly: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!receiverHolder.value.selection.collapsed) {
            val onCopyClicked = receiverHolder.onCopyClicked
            if (onCopyClicked != null) {
                onCopyClicked.setClip(SelectionHandle.toClipEntry(ChartComposablesKt.getSelectedText(receiverHolder.value)))
            }
        }

        if (readOnly) {
            // min is the smaller endpoint, so a reversed selection such as 7..3 collapses to 3.
            val leftCoerced = receiverHolder.value.selection.min
            val newTextState = TextStyleHolder.createValue(
                receiverHolder.value.text,
                RangeHelper.pack(
                    leftCoerced,
                    leftCoerced
                )
            )
            receiverHolder.onValueChange.invoke(newTextState)
            // cursorState takes the same range that was just passed to onValueChange, keeping the
            // two in step.
            receiverHolder.cursorState = newTextState.selection
            receiverHolder.setHandleState(TextFieldFocus.None)
        }
    }
}
