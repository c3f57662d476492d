package app.chat

import app.survey.Survey
import grok_api.ResponseStep
import grok_api.WebSearchResult
import kotlinx.datetime.Instant

/**
 * The answer of a chat item as it streams in: its text, the web results and reasoning steps of
 * the stream, the cards it cites, generated images and a survey. The id stays the local
 * placeholder until a soft stop names the server's response.
 */
data class ContainerState(
    val id: String = "local_default_agent_message_id",
    @JvmField val text: String,
    val agentMessageType: AgentMessageType = AgentMessageType.TEXT_RESPONSE,
    val isStreaming: Boolean = true,
    val creationDate: Instant? = null,
    val parentResponseId: String? = null,
    val thinking: String = "",
    val webSearchResults: List<WebSearchResult> = emptyList(),
    val steps: List<ResponseStep> = emptyList(),
    val cards: Map<String, CardAttachment> = emptyMap(),
    val reasoningPhase: DeepSearchItem? = null,
    val attachmentCount: Int = 1,
    val imageAspectRatio: Float = 4f / 3f,
    val images: List<ImageGenerationData> = emptyList(),
    val survey: Survey? = null,
) {
    fun hasMedia(): Boolean = images.isNotEmpty()

    /** Whether the answer is still streaming in. */
    fun isRunning(): Boolean = isStreaming

    /** The url of the link or cited web result whose text or title is [text]; null when none matches. */
    fun findLink(text: String): String? =
        Regex("\\[([^\\]]*)]\\(([^)\\s]+)\\)").findAll(this.text).firstOrNull { it.groupValues[1] == text }?.groupValues?.get(2)
            ?: webSearchResults.firstOrNull { it.title == text || it.url == text }?.url
}
