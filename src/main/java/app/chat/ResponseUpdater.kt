package app.chat

import com.google.android.gms.internal.measurement.E1_2
import grok_api.AddResponseResponse
import app.util3.ComposeHelpers
import kotlinx.datetime.Clock

/**
 * The public constructors differ only in argument order, and that order picks the kind. Response
 * first gives 0, message first gives 1.
 */
class ResponseUpdater private constructor(
    // Selects which update invoke() applies
    private val kind: Int,
    private val response: AddResponseResponse,
    private val controller: ChatController,
    private val message: ContainerState?
) : (ChatUiItem) -> ChatUiItem {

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
            0 -> {
                val messageId =
                    if (response.is_soft_stop) response.response_id else "local_default_agent_message_id"
                val reasoning = E1_2.Z(controller.streamState.deepSearch)
                // Both kinds clear status and moderatedImage, and copy the current stream results
                // into the message.
                item.copy(
                    agentMessage = message?.copy(
                        id = messageId,
                        agentMessageType = AgentMessageType.TEXT_RESPONSE,
                        lastSearchQuery = controller.streamState.searchResults,
                        latency = controller.streamState.xPosts,
                        reasoningEntries = controller.streamState.cardData,
                        reasoningPhase = reasoning?.let {
                            // Keeps the existing streamingSince and expansion state so a repeat
                            // update does not reset them. If there was no earlier phase, it starts
                            // collapsed.
                            it.copy(
                                streamingSince = message.reasoningPhase?.streamingSince ?: Clock.System.now(),
                                isExpanded = message.reasoningPhase?.isExpanded ?: false
                            )
                        }
                    ) ?: ContainerState(
                        id = messageId,
                        text = "",
                        lastSearchQuery = controller.streamState.searchResults,
                        latency = controller.streamState.xPosts,
                        agentMessageType = AgentMessageType.TEXT_RESPONSE,
                        attachmentCount = controller.attachmentCount,
                        imageAspectRatio = controller.imageAspectRatio,
                        reasoningPhase = reasoning?.let {
                            // A newly built message starts with its reasoning phase expanded.
                            it.copy(
                                streamingSince = Clock.System.now(),
                                isExpanded = true
                            )
                        },
                        reasoningEntries = controller.streamState.cardData
                    ),
                    status = null,
                    moderatedImage = null
                )
            }

            else -> {
                // Kind 1 marks the message as finished streaming, stamps creationDate, and
                // attaches reasoning steps derived from the response.
                val reasoning = ComposeHelpers.toReasoningSteps(response)
                item.copy(
                    agentMessage = message?.copy(
                        creationDate = Clock.System.now(),
                        isStreaming = false,
                        agentMessageType = AgentMessageType.TEXT_RESPONSE,
                        lastSearchQuery = controller.streamState.searchResults,
                        latency = controller.streamState.xPosts,
                        reasoningEntries = controller.streamState.cardData,
                        reasoningSteps = reasoning
                    ) ?: ContainerState(
                        text = "",
                        lastSearchQuery = controller.streamState.searchResults,
                        latency = controller.streamState.xPosts,
                        creationDate = Clock.System.now(),
                        isStreaming = false,
                        agentMessageType = AgentMessageType.TEXT_RESPONSE,
                        attachmentCount = controller.attachmentCount,
                        imageAspectRatio = controller.imageAspectRatio,
                        reasoningSteps = reasoning,
                        reasoningEntries = controller.streamState.cardData
                    ),
                    status = null,
                    moderatedImage = null
                )
            }
        }
    }
}
