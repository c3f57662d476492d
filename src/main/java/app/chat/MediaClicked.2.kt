package app.chat

/**
 * Media item clicked. selectedIndex is the position within items.
 */
data class MediaClicked(
    val items: List<ChatUiItem>,
    val selectedIndex: Int,
) : ChatSideEffect
