/*
 * Runs the given chat state's refresh from a suspending call site.
 */
package text.selection

internal suspend fun awaitSuspendAction(owner: ChatState) {
    owner.refresh()
}
