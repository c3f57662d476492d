/*
 * Tells a chat answer's kind apart: streamed text or generated images.
 */
package app.chat

/**
 * ContainerState starts every answer as TEXT_RESPONSE.
 */
enum class AgentMessageType { TEXT_RESPONSE, IMAGE_RESPONSE }
