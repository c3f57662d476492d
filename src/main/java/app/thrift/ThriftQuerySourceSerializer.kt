/*
 * Serializes ThriftQuerySource as an inline value, so its single Int is written and read directly
 * with no enclosing structure. Both directions use the same inline descriptor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.thrift

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor

public object ThriftQuerySourceSerializer : GeneratedSerializer<ThriftQuerySource> {
    /**
     * addElement declares the one wrapped property, value, as required rather than optional.
     */
    override val descriptor: SerialDescriptor = InlineClassDescriptor("com.x.thrift.search.common.constants.thriftjava.ThriftQuerySource", this).apply { addElement("value", false) }

    override fun serialize(encoder: Encoder, value: ThriftQuerySource) {
        encoder.encodeInline(descriptor).encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): ThriftQuerySource {
        val inlineDecoder = decoder.decodeInline(descriptor)
        // Any Int read is passed straight to the constructor.
        return ThriftQuerySource(inlineDecoder.decodeInt())
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Matches the single Int element in the descriptor.
        return arrayOf(Int.serializer())
    }
}
