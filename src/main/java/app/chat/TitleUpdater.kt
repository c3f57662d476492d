package app.chat

class TitleUpdater(
    private val controller: ChatController,
    // Selects which update invoke() applies
    private val kind: Int
) : (ChatUiItem) -> ChatUiItem {
    /**
     * Kind 0 sets moderatedImage from the conversation's title, else an empty string. Any other
     * kind swaps in an empty image response.
     */
    override fun invoke(item: ChatUiItem): ChatUiItem {
        return when (kind) {
            0 -> item.copy(
                moderatedImage = PersonalityOption(
                    controller.uiState.value.title ?: ""
                )
            )

            else -> item.copy(
                agentMessage = ContainerState(
                    text = "",
                    agentMessageType = AgentMessageType.IMAGE_RESPONSE,
                    attachmentCount = controller.attachmentCount,
                    imageAspectRatio = controller.imageAspectRatio,
                    images = emptyList()
                )
            )
        }
    }
}
