/*
 * Builds a function that rewrites a chat item's agent message from the controller's current stream
 * state, in one of two ways. An instance is passed wherever a (ChatUiItem) -> ChatUiItem is
 * expected, and invoke reads controller.streamState at call time, so the copied search results,
 * steps and cards are whatever the stream holds at that moment. When no message is given, a fresh
 * one is built with empty text and the controller's attachment count and image aspect ratio.
 */
package app.chat

import grok_api.AddResponseResponse
import kotlinx.datetime.Clock

class ResponseUpdater private constructor(
    // Selects which update invoke() applies
    private val kind: Int,
    private val response: AddResponseResponse,
    private val controller: ChatController,
    private val message: ContainerState?
) : (ChatUiItem) -> ChatUiItem {

    /**
     * Putting the response first selects kind 0, and putting the message first selects kind 1;
     * since the primary constructor is private, these are the only two kinds.
     */
    constructor(
        response: AddResponseResponse,
        controller: ChatController,
        message: ContainerState?
    ) : this(0, response, controller, message)

    constructor(
        message: ContainerState?,
        controller: ChatController,
        response: AddResponseResponse
    ) : this(1, response, controller, message)

    override fun invoke(item: ChatUiItem): ChatUiItem {
        return when (kind) {
            // Kind 0 leaves isStreaming and creationDate as they are; only kind 1 changes them.
            0 -> {
                // A soft-stopped response keeps its server response_id; otherwise the message gets
                // a fixed local id, so every non-soft-stop update in this branch yields the same
                // id.
                val messageId =
                    if (response.is_soft_stop) response.response_id else "local_default_agent_message_id"
                // Null when deepSearchOf finds no reasoning, which also clears any reasoningPhase
                // on an existing message below.
                val reasoning = deepSearchOf(controller.streamState)
                // Both kinds clear moderatedImage, and copy the current stream results
                // into the message.
                item.copy(
                    agentMessage = message?.copy(
                        id = messageId,
                        agentMessageType = AgentMessageType.TEXT_RESPONSE,
                        webSearchResults = controller.streamState.searchResults,
                        steps = controller.streamState.deepSearch,
                        cards = controller.streamState.cardData,
                        reasoningPhase = reasoning?.let {
                            // An existing phase keeps its start time and expansion; a message
                            // without one starts now but collapsed, unlike a newly built message,
                            // which starts expanded.
                            it.copy(
                                streamingSince = message.reasoningPhase?.streamingSince ?: Clock.System.now(),
                                isExpanded = message.reasoningPhase?.isExpanded ?: false
                            )
                        }
                    ) ?: ContainerState(
                        id = messageId,
                        text = "",
                        webSearchResults = controller.streamState.searchResults,
                        steps = controller.streamState.deepSearch,
                        agentMessageType = AgentMessageType.TEXT_RESPONSE,
                        attachmentCount = controller.attachmentCount,
                        imageAspectRatio = controller.imageAspectRatio,
                        reasoningPhase = reasoning?.let {
                            it.copy(
                                streamingSince = Clock.System.now(),
                                isExpanded = true
                            )
                        },
                        cards = controller.streamState.cardData
                    ),
                    moderatedImage = null
                )
            }

            else -> {
                // Kind 1 marks the message as finished streaming and stamps creationDate.
                item.copy(
                    agentMessage = message?.copy(
                        creationDate = Clock.System.now(),
                        isStreaming = false,
                        agentMessageType = AgentMessageType.TEXT_RESPONSE,
                        webSearchResults = controller.streamState.searchResults,
                        steps = controller.streamState.deepSearch,
                        cards = controller.streamState.cardData,
                    ) ?: ContainerState(
                        text = "",
                        webSearchResults = controller.streamState.searchResults,
                        steps = controller.streamState.deepSearch,
                        creationDate = Clock.System.now(),
                        isStreaming = false,
                        agentMessageType = AgentMessageType.TEXT_RESPONSE,
                        attachmentCount = controller.attachmentCount,
                        imageAspectRatio = controller.imageAspectRatio,
                        cards = controller.streamState.cardData
                    ),
                    moderatedImage = null
                )
            }
        }
    }
}
