/*
 * Prepares and performs the selection action, then sets selectionActionDone, which
 * SelectionUpdateLambda does not set.
 */
package text.selection

class SelectionResetLambda(
    private val receiverHolder: TextStyleHolder,
) : suspend () -> Unit {

    override suspend fun invoke() {
        receiverHolder.prepareSelectionAction()
        receiverHolder.performSelectionAction()
        receiverHolder.selectionActionDone = true
    }
}
