/*
 * Converts ButtonBehaviorDismiss to and from any kotlinx.serialization format as a structure with
 * one optional element, feedbackMessage, which holds nullable RichText. The descriptor names that
 * element, and childSerializers exposes the nullable RichText serializer for it. Both deserialize
 * and serialize open a structure on that descriptor, handle index 0 through RichTextSerializer,
 * and then close the structure.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.ButtonBehaviorDismiss
import com.x.thrift.onboarding.injections.thriftjava.RichText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ButtonBehaviorDismissSerializer : GeneratedSerializer<ButtonBehaviorDismiss> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.injections.thriftjava.ButtonBehaviorDismiss", this, 1)
            .apply { addElement("feedbackMessage", isOptional = true) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RichTextSerializer.nullable)

    override fun deserialize(decoder: Decoder): ButtonBehaviorDismiss {
        val descriptor = descriptor
        val cd = decoder.beginStructure(descriptor)
        var value: RichText? = null
        // Bit 0 is set once feedbackMessage has been read, even when its value is null, so empty
        // input yields mask 0 and a null value.
        var bitMask0 = 0
        var done = false
        while (!done) {
            when (val i = cd.decodeElementIndex(descriptor)) {
                0 -> {
                    // The current value is passed back in, so a repeated feedbackMessage key is
                    // decoded again with the earlier result available to the decoder.
                    value = cd.decodeNullableSerializableElement(
                            descriptor, 0, RichTextSerializer, value)
                    bitMask0 = bitMask0 or 1
                }
                CompositeDecoder.DECODE_DONE -> done = true
                else -> throw UnknownFieldException(i)
            }
        }
        cd.endStructure(descriptor)
        return ButtonBehaviorDismiss(bitMask0, value)
    }

    override fun serialize(encoder: Encoder, value_: ButtonBehaviorDismiss) {
        val descriptor = descriptor
        val cd = encoder.beginStructure(descriptor)
        // A null feedbackMessage is left out entirely unless the format asks for default elements
        // to be written.
        if (cd.shouldEncodeElementDefault(descriptor, 0) || value_.feedbackMessage != null) {
            cd.encodeNullableSerializableElement(descriptor, 0, RichTextSerializer, value_.feedbackMessage)
        }
        cd.endStructure(descriptor)
    }
}
