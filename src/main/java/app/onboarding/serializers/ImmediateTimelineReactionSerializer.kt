/*
 * Converts ImmediateTimelineReaction to and from a kotlinx.serialization structure with two
 * optional elements, a string key and a nullable list of reactions. deserialize reads elements in
 * whatever order the decoder reports them, records each one it sees in a bit mask, and passes the
 * mask with the values to the class constructor. serialize writes an element only when it differs
 * from its default or when the format asks for defaults. childSerializers, deserialize and
 * serialize all take the list serializer from index 1 of
 * ImmediateTimelineReaction.childSerializers, so the list's element type is defined there.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.ImmediateTimelineReaction
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ImmediateTimelineReactionSerializer : GeneratedSerializer<ImmediateTimelineReaction> {
    /**
     * Index 0 is key and index 1 is immediateReactions, and the true flag marks both as optional,
     * so input may omit either one.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.x.thrift.onboarding.injections.thriftjava.ImmediateTimelineReaction",
            this,
            2
        )
            .apply {
                addElement("key", true)
                addElement("immediateReactions", true)
            }

    /**
     * Entries must follow the descriptor's index order; the list serializer is made nullable
     * because immediateReactions may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        (ImmediateTimelineReaction.childSerializers[1].value as KSerializer<Any>).nullable
    )

    override fun deserialize(decoder: Decoder): ImmediateTimelineReaction {
        val descriptor: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val cSC = ImmediateTimelineReaction.childSerializers
        var loop = true
        // Bit 0x1 marks key as decoded and 0x2 marks immediateReactions; for example, input that
        // holds only key ends with mask 0x1 and local1 still null.
        var bitMask0 = 0
        var local0: String? = null
        var local1: List<*>? = null
        while (loop) {
            when (val elementIndex =
                composite.decodeElementIndex(descriptor)) {
                // DECODE_DONE ends the loop, while any index above 1 throws UnknownFieldException
                // instead of being skipped.
                CompositeDecoder.DECODE_DONE -> loop =
                    false
                0 -> {
                    local0 = composite.decodeStringElement(
                        descriptor,
                        elementIndex
                    )
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    // local1 is passed back as the previous value, so a repeated element reaches
                    // the decoder along with the earlier result.
                    local1 = composite.decodeNullableSerializableElement(
                        descriptor,
                        elementIndex,
                        cSC[elementIndex].value as KSerializer<List<*>>,
                        local1
                    )
                    bitMask0 = bitMask0 or 0x00000002
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        return ImmediateTimelineReaction(bitMask0, local0, local1)
    }

    override fun serialize(encoder: Encoder, value: ImmediateTimelineReaction) {
        val descriptor: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val output = composite
        val selfCassError = value
        // Unless the format forces defaults, key is written only when it is not the empty string.
        if (output.shouldEncodeElementDefault(descriptor, 0) || selfCassError.key != "") {
            composite.encodeStringElement(descriptor, 0, selfCassError.key)
        }
        // When defaults are forced, a null list is written as an explicit null element; otherwise
        // it is left out.
        if (output.shouldEncodeElementDefault(descriptor, 1) || selfCassError.immediateReactions !=
            null
        ) {
            composite.encodeNullableSerializableElement(
                descriptor,
                1,
                ImmediateTimelineReaction.childSerializers[1].value as KSerializer<List<*>>,
                selfCassError.immediateReactions
            )
        }
        composite.endStructure(descriptor)
    }
}
