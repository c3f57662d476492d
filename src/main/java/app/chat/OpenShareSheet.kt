/*
 * ChatAction variant carrying a share link and an optional conversation title.
 */
package app.chat

data class OpenShareSheet(
    val shareLink: String,
    val conversationTitle: String?,
) : ChatAction
