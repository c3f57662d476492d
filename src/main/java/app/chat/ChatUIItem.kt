package app.chat

import tasks.AgentTask

data class ChatUIItem(val stableKey: String, val userMessage: UserMessage, val agentMessage: ContainerState? = null, val errorContent: ErrorContent? = null, val moderatedImage: PersonalityOption? = null, val task: AgentTask? = null) {

  /**
   * A message with this placeholder id never counts as visible content.
   */
  val isLocalDefaultMessage: Boolean = agentMessage?.id == "local_default_agent_message_id"

  /**
   * Visible means agent text or media, or a moderated image. The local default message stays
   * hidden even if it has text.
   */
  val hasVisibleContent: Boolean = (agentMessage != null && (agentMessage.text.isNotEmpty() || agentMessage.hasMedia()) || moderatedImage != null) && !isLocalDefaultMessage

  /**
   * user_message comes first, then response keys. Media keys are left out when their lists are
   * empty; with no agent message only user_message is sent.
   */
  fun analyticsParams(): LinkedHashMap<String, String> {
    val params = mapOf("user_message" to userMessage.text)
    val agent = agentMessage
    val responseParams: Map<String, String> = if (agent != null) {
      val agentParams = mutableMapOf("response_chat_item_id" to agent.id)
      val mediaIds = agent.media.mapNotNull { it.asset?.file?.id }
      if (mediaIds.isNotEmpty()) {
        // List toString, e.g. "[id1, id2]".
        agentParams["all_media_id"] = mediaIds.toString()
      }
      val mediaUrls = agent.media.mapNotNull { it.asset?.url }
      if (mediaUrls.isNotEmpty()) {
        agentParams["all_media_url"] = mediaUrls.toString()
      }
      agentParams["grok_response"] = agent.text
      agentParams
    } else {
      emptyMap()
    }
    return LinkedHashMap(params).apply { putAll(responseParams) }
  }
}
