package app.chat

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentSetOf
import model.ConversationId

/** What the chat shows: its items, the conversation they belong to, and the stream's state. */
data class ChatState(
    val messages: ImmutableList<ChatUiItem>,
    val conversationId: ConversationId? = null,
    val responseId: String? = null,
    val isSearching: Boolean = false,
    val suggestions: Set<FollowUpSuggestion> = persistentSetOf(),
    val isLoading: Boolean = false,
    val inlineFollowupQuestionEnabled: Boolean = false,
    val inlineFollowupQuestionFeaturesEnabled: Boolean = false,
    val chartJsChartsEnabled: Boolean = false,
    val model: String? = null,
    val title: String? = null,
)
