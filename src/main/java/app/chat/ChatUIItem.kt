/*
 * Holds one exchange in the chat list, pairing the user's message with the agent's reply, error,
 * task and UI flags, and builds its analytics properties.
 */
package app.chat

import app.task.Task as AgentTask

data class ChatUiItem(val stableKey: String, val userMessage: UserMessage, @JvmField val agentMessage: ContainerState? = null, val errorContent: ErrorItem? = null, val moderatedImage: PersonalityOption? = null, @JvmField val task: AgentTask? = null, val feedback: Feedback? = null, val upgradeRequested: Boolean = false, val menuExpanded: Boolean = false, val editing: Boolean = false, val reasoningExpanded: Boolean = false, val answeredElementId: String? = null) {

  val isLocalDefaultMessage: Boolean = agentMessage?.id == "local_default_agent_message_id"

  /**
   * Since && binds tighter than ||, the item is visible when the reply has text or media or a
   * moderated image exists, and never for the local default reply.
   */
  val hasVisibleContent: Boolean = (agentMessage != null && (agentMessage.text.isNotEmpty() || agentMessage.hasMedia()) || moderatedImage != null) && !isLocalDefaultMessage

  fun analyticsProperties(): LinkedHashMap<String, String> {
    val params = mapOf("user_message" to userMessage.message)
    val agent = agentMessage
    val responseParams: Map<String, String> = if (agent != null) {
      val agentParams = mutableMapOf("response_chat_item_id" to agent.id)
      val mediaIds = agent.images.map { it.requestId }
      if (mediaIds.isNotEmpty()) {
        agentParams["all_media_id"] = mediaIds.toString()
      }
      val mediaUrls = agent.images.mapNotNull { it.media?.url }
      if (mediaUrls.isNotEmpty()) {
        agentParams["all_media_url"] = mediaUrls.toString()
      }
      agentParams["grok_response"] = agent.text
      agentParams
    } else {
      emptyMap()
    }
    // Keys keep insertion order, with user_message first and then the reply keys; media lists are
    // stored in their toString form, such as [a, b].
    return LinkedHashMap(params).apply { putAll(responseParams) }
  }
}
