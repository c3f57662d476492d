package app.chat

/** A message item was clicked. */
data class MessageClicked(val item: ChatUiItem) : MessageContentAction
