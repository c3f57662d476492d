/*
 * Content action and side effect carrying a media list and the selected index.
 */
package app.chat

data class MediaClicked(
    val items: List<*>,
    val selectedIndex: Int
) : MessageContentAction, ChatSideEffect
