/*
 * Encodes a FeedGroupId as its bare string and decodes a string back into one. The descriptor is
 * an inline-class descriptor with a single non-optional element, so formats write the wrapped
 * value itself rather than an object around it. The file-level opt-in and suppression let it use
 * kotlinx.serialization internal classes.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import kotlinx.serialization.internal.StringSerializer

object FeedGroupIdSerializer : GeneratedSerializer<FeedGroupId> {
    /**
     * The serial name sits under ai.x.grok.image.api.model, not this Kotlin package, and is what
     * the descriptor reports.
     */
    override val descriptor: SerialDescriptor =
        InlineClassDescriptor("ai.x.grok.image.api.model.FeedGroupId", this).apply {
            addElement("value", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): FeedGroupId {
        // decodeInline is entered before reading, so the format can apply inline-specific handling
        // to the string.
        return FeedGroupId(decoder.decodeInline(descriptor).decodeString())
    }

    override fun serialize(encoder: Encoder, value: FeedGroupId) {
        encoder.encodeInline(descriptor).encodeString(value.value)
    }
}
