/*
 * Conversation event carrying the chosen attachments as a set, so duplicates collapse.
 */
package app.conversation

import app.model.Attachment

internal data class OnAttachmentSelected(val attachments: Set<Attachment>) : ConversationEvent
