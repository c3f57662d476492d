package app.navigation

/** Opens the media viewer on the items of a message, at the selected one. */
data class MediaClickedEvent(val selectedIndex: Int, val items: List<*>)
