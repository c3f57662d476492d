/*
 * Converts ContentContext.TweetContext to and from a structure with a single element, "value",
 * whose contents are handled by TweetContextSerializer. Decoding reads element indices until the
 * decoder reports it is done, notes each index it saw in a bit mask, and passes the mask and the
 * decoded value to the constructor. Encoding always writes the one element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding.serializers

import com.x.thrift.onboarding.task.service.thriftjava.ContentContext
import com.x.thrift.onboarding.task.service.thriftjava.TweetContext

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ContentContextTweetContextSerializer : GeneratedSerializer<ContentContext.TweetContext> {
    /**
     * The element is added as not optional, so it has no default and serialize writes it every
     * time. Passing this lets the descriptor take the element's type from childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.task.service.thriftjava.ContentContext.TweetContext", this, 1).apply {
            addElement("value", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TweetContextSerializer)

    override fun deserialize(decoder: Decoder): ContentContext.TweetContext {
        val composite = decoder.beginStructure(descriptor)
        var value: TweetContext? = null
        var bitMask0 = 0

        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The current value is passed as the previous one, so a decoder that merges
                    // can build on an earlier occurrence of the key.
                    value = composite.decodeSerializableElement(
                        descriptor, index, TweetContextSerializer, value
                    )
                    // Index 0 sets bit 0, so the mask is 1 when the field arrived and 0 when it
                    // did not.
                    bitMask0 = bitMask0 or (1 shl index)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        return ContentContext.TweetContext(bitMask0, value)
    }

    override fun serialize(encoder: Encoder, value: ContentContext.TweetContext) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, TweetContextSerializer, value.value)
        composite.endStructure(descriptor)
    }
}
