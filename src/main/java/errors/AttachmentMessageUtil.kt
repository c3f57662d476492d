package errors

/** The text sent for a message that has attachments but no text of its own. */
class AttachmentMessageUtil(private val defaultText: String) {
    fun defaultMessage(): String = defaultText
}
