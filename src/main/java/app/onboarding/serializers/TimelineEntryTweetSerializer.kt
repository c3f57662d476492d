/*
 * Serializes the Tweet case of TimelineEntry as a structure with one required element, value,
 * which holds a TweetTimelineEntry encoded by TweetTimelineEntrySerializer. deserialize collects
 * that element and a one-bit mask and passes both to the TimelineEntry.Tweet constructor, while
 * serialize writes the element on every call.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.TimelineEntry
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
object TimelineEntryTweetSerializer : GeneratedSerializer<TimelineEntry.Tweet> {
    /**
     * The false flag marks value at index 0 as required, and the serial name identifies the Tweet
     * case.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.x.thrift.onboarding.injections.thriftjava.TimelineEntry.Tweet",
            this,
            1
        )
            .apply { addElement("value", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        TweetTimelineEntrySerializer
    )

    override fun deserialize(decoder: Decoder): TimelineEntry.Tweet {
        val descriptor: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var loop = true
        // Bit 0x1 is set once value is decoded; if the input ends without it, the constructor
        // receives mask 0 and a null local0.
        var bitMask0 = 0
        var local0: com.x.thrift.onboarding.injections.thriftjava.TweetTimelineEntry? = null
        while (loop) {
            when (val elementIndex =
                composite.decodeElementIndex(descriptor)) {
                // Any index other than 0 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> loop =
                    false
                0 -> {
                    local0 = composite.decodeSerializableElement(
                        descriptor,
                        elementIndex,
                        TweetTimelineEntrySerializer,
                        local0
                    )
                    bitMask0 = bitMask0 or 0x00000001
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        return TimelineEntry.Tweet(bitMask0, local0)
    }

    override fun serialize(encoder: Encoder, value: TimelineEntry.Tweet) {
        val descriptor: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val selfCassError = value
        val serializer = TweetTimelineEntrySerializer

        // There is no shouldEncodeElementDefault check here, so the required element is written
        // every time and decoders always find index 0.
        composite.encodeSerializableElement(
            descriptor,
            0,
            serializer,
            selfCassError.value
        )
        composite.endStructure(descriptor)
    }
}
