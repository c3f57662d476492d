/*
 * Serializes the SettingsListCover case of the sealed ImmediateReaction type as a structure with
 * one required element, value, which holds the thrift SettingsListCover and is encoded by
 * SettingsListCoverThriftSerializer. It is the serializer paired with
 * ImmediateReaction.SettingsListCover in the sealed serializer that SerializerFactory2 builds for
 * id 25.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.ImmediateReaction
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
object SettingsListCoverSerializer :
    GeneratedSerializer<ImmediateReaction.SettingsListCover> {
    /**
     * The false flag makes value required; input that never supplies it leaves local0 null and the
     * mask at 0, and that is what the constructor receives.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.x.thrift.onboarding.injections.thriftjava.ImmediateReaction.SettingsListCover",
            this,
            1
        ).apply { addElement("value", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SettingsListCoverThriftSerializer
    )

    override fun deserialize(decoder: Decoder): ImmediateReaction.SettingsListCover {
        val descriptor: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var loop = true
        var bitMask0 = 0
        var local0: com.x.thrift.onboarding.injections.thriftjava.SettingsListCover? = null
        while (loop) {
            when (val elementIndex =
                composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop =
                    false
                0 -> {
                    // The non-nullable decode call matches the element's non-null serializer, and
                    // the prior local0 is handed back if the element repeats.
                    local0 = composite.decodeSerializableElement(
                        descriptor,
                        elementIndex,
                        SettingsListCoverThriftSerializer,
                        local0
                    )
                    // Bit 0x1 is the only bit this type uses, so a decoded value always ends with
                    // mask 0x1.
                    bitMask0 = bitMask0 or 0x00000001
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        return ImmediateReaction.SettingsListCover(bitMask0, local0)
    }

    override fun serialize(encoder: Encoder, value: ImmediateReaction.SettingsListCover) {
        val descriptor: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val selfCassError = value
        val serializer = SettingsListCoverThriftSerializer

        // The element is written without any default check because it is required, so every
        // encoded form carries index 0.
        composite.encodeSerializableElement(descriptor, 0, serializer, selfCassError.value)
        composite.endStructure(descriptor)
    }
}
