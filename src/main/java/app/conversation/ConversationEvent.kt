package app.conversation

/** What the user does on the home. */
sealed interface ConversationEvent {
    data object Back : ConversationEvent

    /** Opens or closes the attachment drawer. */
    data class Attachment(val open: Boolean) : ConversationEvent

    data object OpenToolbar : ConversationEvent

    data object Submit : ConversationEvent

    data object Cancel : ConversationEvent

    data object NewChat : ConversationEvent

    data object ClearError : ConversationEvent

    data object Dismiss : ConversationEvent

    data object Settings : ConversationEvent

    data object AddAttachment : ConversationEvent

    data object Other : ConversationEvent
}
