package model

/**
 * A file of a message: its url (a content:// uri before the upload) and the stable key of the
 * message it belongs to.
 */
data class Attachment(
    val url: String,
    val userMessageId: String? = null,
    val localUri: LocalUri? = null,
)
