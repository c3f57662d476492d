package app.chat

import app.task.Task

/** What the chat screen hands to ChatStore.dispatch, and what the chat sends back to it as events. */
interface ChatAction

/** An action on a message's content: its suggestions, media, reasoning, survey and citations. */
interface MessageContentAction : ChatAction

/** An action of a message's buttons: copy, regenerate, share, feedback. */
interface ChatUiAction : ChatAction {
    /** Tells the screen a conversation could not be loaded. */
    data object ShowError : ChatUiAction
}

/** A rate-limited user taps sign in. */
data object RateLimitAction : ChatAction

data object ReloadAction : ChatAction

data object ResetAction : ChatAction

/** Tells the screen the conversation could not be shared. */
data object ShareFailed : ChatAction

data class RegenerateMessage(val item: ChatUiItem) : ChatUiAction

data class ShareClicked(val item: ChatUiItem, val title: String?) : ChatUiAction

data class FeedbackClicked(val item: ChatUiItem, val feedback: Feedback?) : ChatUiAction

data class MessageMenuToggled(val item: ChatUiItem) : ChatSideEffect

data class MenuCopyClicked(val item: ChatUiItem) : ChatSideEffect

/** A citation of the answer is tapped: the card it names is opened. */
data class CitationClicked(val item: ChatUiItem, val cardAttachmentId: CardAttachmentId) : MessageContentAction
