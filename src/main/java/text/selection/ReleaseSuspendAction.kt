/*
 * Same as awaitSuspendAction: a suspending call that only refreshes the owner.
 */
package text.selection

internal suspend fun releaseSuspendAction(owner: ChatState) {
    owner.refresh()
}
