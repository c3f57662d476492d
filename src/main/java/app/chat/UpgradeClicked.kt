/*
 * Chat action carrying the item on which upgrade was clicked.
 */
package app.chat

data class UpgradeClicked(
    val item: ChatUiItem
) : ChatAction
