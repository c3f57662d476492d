/*
 * Turns a RequestId into its plain string and back, with no surrounding object. The inline-class
 * descriptor holds one required element named value, whose serializer is StringSerializer.
 * Decoding and encoding both go through the inline entry points, so formats can treat the value as
 * a primitive. The file-level opt-in and suppression permit the use of kotlinx.serialization
 * internal types.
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

object RequestIdSerializer : GeneratedSerializer<RequestId> {
    override val descriptor: SerialDescriptor =
        InlineClassDescriptor("ai.x.grok.image.api.model.RequestId", this).apply {
            addElement("value", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): RequestId {
        // Any string the decoder yields becomes a RequestId; no check is made on its content.
        return RequestId(decoder.decodeInline(descriptor).decodeString())
    }

    override fun serialize(encoder: Encoder, value: RequestId) {
        encoder.encodeInline(descriptor).encodeString(value.value)
    }
}
