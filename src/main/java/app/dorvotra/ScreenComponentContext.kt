package app.dorvotra

import model.ConversationId

/** What a screen's parent does for it. */
object ScreenComponentContext {
    /** The viewer's way out: closed, or continued in the user's own copy of the conversation. */
    interface Dismiss {
        fun onDismiss()

        fun onContinueConversation(conversationId: ConversationId)
    }
}
