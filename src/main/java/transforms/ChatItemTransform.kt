/*
 * Each constructor fills only the fields its kind reads, and invoke copies the item with the
 * finished answer. The kind must match the constructor: 19 takes the controller-and-images form,
 * 20 the answer-and-response form, and any other kind the response-and-controller form. A mismatch
 * can reach a !! and throw NullPointerException.
 */
package transforms

import app.chat.ChatController
import app.chat.ChatUiItem
import app.chat.ContainerState
import app.chat.ImageGenerationData
import grok_api.Response
import kotlinx.datetime.Clock

/**
 * The updates of the last chat item when a stream ends, picked by [kind]: 19 puts the image
 * generations in its answer, 20 ends an image answer, 21 ends a text answer with the final
 * response (its id, full text and the stream's results).
 */
class ChatItemTransform private constructor(
    private val kind: Int,
    private val controller: ChatController?,
    private val images: List<ImageGenerationData>,
    private val answer: ContainerState?,
    private val response: Response?,
) : (ChatUiItem) -> ChatUiItem {

    /**
     * For kind 19. The controller is read only when the item has no answer yet and a new one must
     * be sized.
     */
    constructor(kind: Int, controller: ChatController, images: List<ImageGenerationData>) : this(kind, controller, images, null, null)

    /**
     * For kind 20. The given answer replaces the item's own, whatever the item held.
     */
    constructor(kind: Int, answer: ContainerState, response: Response) : this(kind, null, emptyList(), answer, response)

    /**
     * For kind 21, or any kind other than 19 and 20.
     */
    constructor(kind: Int, response: Response, controller: ChatController) : this(kind, controller, emptyList(), null, response)

    /**
     * Any kind other than 19 and 20 takes the last branch, so an unknown kind ends a text answer.
     */
    override fun invoke(item: ChatUiItem): ChatUiItem = when (kind) {
        // toList gives the answer its own list, so later changes to images don't reach it.
        19 -> item.copy(
            agentMessage = (item.agentMessage ?: ContainerState(text = "", attachmentCount = controller!!.attachmentCount, imageAspectRatio = controller.imageAspectRatio))
                .copy(images = images.toList()),
        )
        // Ends the given answer, not the item's. It takes the response's id and parent id and
        // stamps the creation time now.
        20 -> item.copy(agentMessage = answer!!.copy(id = response!!.response_id, parentResponseId = response.parent_response_id, isStreaming = false, creationDate = Clock.System.now()))
        else -> {
            // The local lets the non-null response be used below without repeating !!.
            val response = response!!
            // Search results, deep-search steps and cards are read from the stream state as it
            // stands at this call.
            val streamState = controller!!.streamState
            item.copy(
                agentMessage = (item.agentMessage ?: ContainerState(text = "", attachmentCount = controller.attachmentCount, imageAspectRatio = controller.imageAspectRatio)).copy(
                    id = response.response_id,
                    text = response.message,
                    parentResponseId = response.parent_response_id,
                    isStreaming = false,
                    creationDate = Clock.System.now(),
                    webSearchResults = streamState.searchResults,
                    steps = streamState.deepSearch,
                    cards = streamState.cardData,
                ),
            )
        }
    }
}
