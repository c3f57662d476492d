/*
 * Conversation event naming the single attachment to remove.
 */
package app.conversation

import app.model.Attachment

internal data class OnRemoveAttachment(val attachment: Attachment) : ConversationEvent
