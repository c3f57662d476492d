/*
 * Chat side effect carrying the chat item to be edited.
 */
package app.chat

data class EditMessage(
    val item: ChatUiItem
) : ChatSideEffect
