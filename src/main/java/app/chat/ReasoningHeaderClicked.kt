/*
 * Message content action carrying the item whose reasoning header was clicked.
 */
package app.chat

data class ReasoningHeaderClicked(
    val item: ChatUiItem
) : MessageContentAction
