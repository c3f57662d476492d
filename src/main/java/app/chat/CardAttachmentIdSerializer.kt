/*
 * Custom serializer that stores a CardAttachmentId as its bare id string. The descriptor declares
 * one String element named id under a fixed serial name, and serialize and deserialize both pass
 * through the inline encoder or decoder built from that descriptor.
 */
package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object CardAttachmentIdSerializer : GeneratedSerializer<CardAttachmentId> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "ai.x.grok.chat.GrokChatComponent.CardAttachmentId"
    ) {
        element("id", String.serializer().descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): CardAttachmentId {
        // The single string read here becomes the id unchanged, with no trimming or validation.
        val composite = decoder.decodeInline(descriptor)
        return CardAttachmentId(composite.decodeString())
    }

    override fun serialize(encoder: Encoder, value: CardAttachmentId) {
        // Mirrors deserialize by writing one string, so a round trip yields an equal
        // CardAttachmentId.
        val composite = encoder.encodeInline(descriptor)
        composite.encodeString(value.id)
    }
}
