/*
 * Chat UI action that carries one chat item for a copy request.
 */
package app.chat

data class CopyMessage(
    val item: ChatUiItem
) : ChatUiAction
