/*
 * Turns conversation UI events into state changes or outward callbacks, picking the branch by the
 * constructor's kind.
 */
package app.conversation

import app.chat.ChatUiItem
import app.feedback.AnalyticsEvent
import app.links.PhotoPick
import app.links.RedirectSource
import kotlinx.coroutines.flow.update

/** Conversation callbacks selected by [kind]: 0 opens a chat item, 1 follows a redirect, others open photos. */
internal class ConversationActionHandler(
    private val viewModel: DefaultConversationComponent,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // An event of the wrong type for this kind fails the cast with ClassCastException.
                val conversation = (event as ChatUiItem).conversation
                // A null id marks the chat as new before the state update opens it; the null id is
                // still copied into conversationId.
                if (conversation.id == null) {
                    viewModel.setNewConversation(true)
                }
                viewModel.mutableState.update { state ->
                    state.copy(
                        title = conversation.title,
                        isChatOpen = true,
                        isInputEnabled = true,
                        conversationId = conversation.id,
                    )
                }
            }
            1 -> {
                viewModel.callbacks.onRedirect(event as RedirectSource)
            }
            else -> {
                // The analytics event is recorded before the callback runs, so it is logged even
                // if opening the photos fails.
                viewModel.analytics.track(AnalyticsEvent.CHAT_PHOTOS_OPENED)
                viewModel.callbacks.onOpenPhotos(event as PhotoPick)
            }
        }
    }
}
