package app.chat

import model.Attachment

/** The user's message of a chat item; the response id stays a local placeholder until the server echoes it. */
data class UserMessage(
    val responseId: String,
    val parentResponseId: String?,
    val message: String,
    val attachments: List<Attachment> = emptyList(),
)
