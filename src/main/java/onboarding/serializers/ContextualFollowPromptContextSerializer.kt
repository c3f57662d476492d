/*
 * Reads and writes ContextualFollowPromptContext as a structure of two optional Long elements,
 * tweetId at index 0 and authorId at index 1. Decoding accepts them in any order and records which
 * ones arrived in a bit mask that it passes to the constructor. Encoding leaves out an element
 * equal to 0 unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding.serializers

import com.x.thrift.onboarding.task.service.thriftjava.ContextualFollowPromptContext

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ContextualFollowPromptContextSerializer : GeneratedSerializer<ContextualFollowPromptContext> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.task.service.thriftjava.ContextualFollowPromptContext", this, 2).apply {
            // Both elements are marked optional, so input may omit either or both without failing
            // here.
            addElement("tweetId", true)
            addElement("authorId", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        LongSerializer,
    )

    override fun deserialize(decoder: Decoder): ContextualFollowPromptContext {
        val composite = decoder.beginStructure(descriptor)
        // An element that is missing stays 0 and its mask bit stays clear. For example, input
        // holding only authorId leaves value0 at 0 and gives bitMask0 = 2.
        var value0 = 0L
        var value1 = 0L
        var bitMask0 = 0

        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    value0 = composite.decodeLongElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl index)
                }
                1 -> {
                    value1 = composite.decodeLongElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl index)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // The mask is the second argument, between tweetId and authorId, so the argument order
        // differs from the element order.
        return ContextualFollowPromptContext(value0, bitMask0, value1)
    }

    override fun serialize(encoder: Encoder, value: ContextualFollowPromptContext) {
        val composite = encoder.beginStructure(descriptor)
        // When shouldEncodeElementDefault returns false, tweetId 7 with authorId 0 writes only
        // element 0. When it returns true, both elements are written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.tweetId != 0L) {
            composite.encodeLongElement(descriptor, 0, value.tweetId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.authorId != 0L) {
            composite.encodeLongElement(descriptor, 1, value.authorId)
        }
        composite.endStructure(descriptor)
    }
}
