/*
 * Runs prepareSelectionAction and then performSelectionAction, without setting selectionActionDone
 * as SelectionResetLambda does.
 */
package text.selection

class SelectionUpdateLambda(
    private val receiverHolder: TextStyleHolder,
) : suspend () -> Unit {

    override suspend fun invoke() {
        receiverHolder.prepareSelectionAction()
        receiverHolder.performSelectionAction()
    }
}
