package app.chat

/** The parts of a chat item the user changes from the screen, set in ChatController.updateMessage. */
class ChatItemUpdate(item: ChatUiItem) {
    var feedback: Feedback? = item.feedback
    var upgradeRequested: Boolean = item.upgradeRequested
    var menuExpanded: Boolean = item.menuExpanded
    var editing: Boolean = item.editing
    var reasoningExpanded: Boolean = item.reasoningExpanded
    var answeredElementId: String? = item.answeredElementId

    fun applyTo(item: ChatUiItem): ChatUiItem = item.copy(
        feedback = feedback,
        upgradeRequested = upgradeRequested,
        menuExpanded = menuExpanded,
        editing = editing,
        reasoningExpanded = reasoningExpanded,
        answeredElementId = answeredElementId,
    )
}
