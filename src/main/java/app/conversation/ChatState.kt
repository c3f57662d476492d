package app.conversation

import kotlinx.serialization.Serializable

/** The home's input: the query, its attachments and the attachment drawer. */
@Serializable
data class ChatState(
    val query: String = "",
    val attachments: Set<AttachmentItem> = emptySet(),
    val isDrawerOpen: Boolean = false,
    val restoreDrawerOpen: Boolean = false,
    val attachmentMenuEnabled: Boolean = false,
    val dismissed: Boolean = false,
    val error: String? = null,
    val isHomePromptSuggestionsEnabled: Boolean = false,
)

/** An attachment of the query: its name and where it was added. */
@Serializable
data class AttachmentItem(val name: String, val source: String)
