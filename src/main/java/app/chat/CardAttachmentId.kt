/*
 * Value class wrapping an attachment id string; CardAttachmentIdSerializer handles its encoding.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable(with = CardAttachmentIdSerializer::class)
@JvmInline
value class CardAttachmentId(val id: String) {
}
