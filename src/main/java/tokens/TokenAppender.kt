package tokens

import app.chat.ChatController
import app.chat.ChatUiItem
import app.chat.ContainerState

/**
 * Appends a streamed token to the last item's answer (to its thinking when [isThinking]), starting
 * the answer under [responseId] when there is none yet; a soft stop's token names the server's id.
 */
class TokenAppender(
    private val isThinking: Boolean,
    private val controller: ChatController,
    private val token: String,
    private val responseId: String,
) : (ChatUiItem) -> ChatUiItem {
    override fun invoke(item: ChatUiItem): ChatUiItem {
        val answer = item.agentMessage ?: ContainerState(
            id = responseId,
            text = "",
            attachmentCount = controller.attachmentCount,
            imageAspectRatio = controller.imageAspectRatio,
        )
        return item.copy(
            agentMessage = if (isThinking) {
                answer.copy(id = responseId, thinking = answer.thinking + token)
            } else {
                answer.copy(id = responseId, text = answer.text + token)
            },
        )
    }
}
