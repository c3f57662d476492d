/*
 * Converts TimelineReactionExecution.Immediate to and from a structure with one required element,
 * value, an ImmediateTimelineReaction handled by ImmediateTimelineReactionSerializer.
 * childSerializers returns that same serializer, so the element type it reports matches what
 * deserialize and serialize use. Each pass opens the structure, handles index 0 and then closes
 * it.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.ImmediateTimelineReaction
import com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ImmediateTimelineReactionExecutionSerializer : GeneratedSerializer<TimelineReactionExecution.Immediate> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.Immediate", this, 1)
            .apply { addElement("value", isOptional = false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ImmediateTimelineReactionSerializer)

    override fun deserialize(decoder: Decoder): TimelineReactionExecution.Immediate {
        val descriptor = descriptor
        val cd = decoder.beginStructure(descriptor)
        var value: ImmediateTimelineReaction? = null
        // Gets bit 0 once value is decoded; the mask goes to the Immediate constructor with the
        // value, so absent input reaches it as mask 0 and null.
        var bitMask0 = 0
        var done = false
        while (!done) {
            when (val i = cd.decodeElementIndex(descriptor)) {
                0 -> {
                    // The current value is passed in, so a second occurrence of the key is decoded
                    // with the first result available to the decoder.
                    value = cd.decodeSerializableElement(
                            descriptor, 0, ImmediateTimelineReactionSerializer, value)
                    bitMask0 = bitMask0 or 1
                }
                CompositeDecoder.DECODE_DONE -> done = true
                else -> throw UnknownFieldException(i)
            }
        }
        cd.endStructure(descriptor)
        return TimelineReactionExecution.Immediate(bitMask0, value = value)
    }

    override fun serialize(encoder: Encoder, value_: TimelineReactionExecution.Immediate) {
        val descriptor = descriptor
        val cd = encoder.beginStructure(descriptor)
        // Encoded on every call, with no default check, matching the required flag in the
        // descriptor.
        cd.encodeSerializableElement(descriptor, 0, ImmediateTimelineReactionSerializer, value_.value)
        cd.endStructure(descriptor)
    }
}
