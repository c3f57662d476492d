/*
 * Converts ButtonBehavior.Navigate to and from a structure with one required element, value, whose
 * content FlowLocationSerializer reads and writes. Decoding loops over element indexes until
 * DECODE_DONE and fills that element. Encoding writes the single element between beginStructure
 * and endStructure.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.ButtonBehavior
import com.x.thrift.onboarding.injections.thriftjava.ButtonBehaviorNavigate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ButtonBehaviorNavigateSerializer : GeneratedSerializer<ButtonBehavior.Navigate> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.injections.thriftjava.ButtonBehavior.Navigate", this, 1)
            .apply { addElement("value", isOptional = false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(FlowLocationSerializer)

    override fun deserialize(decoder: Decoder): ButtonBehavior.Navigate {
        val descriptor = descriptor
        val cd = decoder.beginStructure(descriptor)
        var value: ButtonBehaviorNavigate? = null
        // Bit 0 marks that value was read; if the input never names it, the constructor gets mask
        // 0 and a null value.
        var bitMask0 = 0
        var done = false
        while (!done) {
            // Index 0 is the only known element, so input naming any other element ends decoding
            // with UnknownFieldException.
            when (val i = cd.decodeElementIndex(descriptor)) {
                0 -> {
                    value = cd.decodeSerializableElement(
                            descriptor, 0, FlowLocationSerializer, value)
                    bitMask0 = bitMask0 or 1
                }
                CompositeDecoder.DECODE_DONE -> done = true
                else -> throw UnknownFieldException(i)
            }
        }
        cd.endStructure(descriptor)
        return ButtonBehavior.Navigate(bitMask0, value = value)
    }

    override fun serialize(encoder: Encoder, value_: ButtonBehavior.Navigate) {
        val descriptor = descriptor
        val cd = encoder.beginStructure(descriptor)
        // Written with no shouldEncodeElementDefault check, because the descriptor declares the
        // element required.
        cd.encodeSerializableElement(descriptor, 0, FlowLocationSerializer, value_.value)
        cd.endStructure(descriptor)
    }
}
