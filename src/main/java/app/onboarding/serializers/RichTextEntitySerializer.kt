/*
 * Converts RichTextEntity to and from a kotlinx.serialization structure of four optional elements:
 * two Int indices, a nullable reference and a nullable format. deserialize loops over the element
 * indices the decoder reports, stores each value in a typed local and sets one bit per element
 * seen, then hands the mask and all four locals to the RichTextEntity constructor. serialize skips
 * each element that still holds its default, 0 for the indices and null for the others, unless the
 * format asks for defaults. The reference and format serializers come from indices 2 and 3 of
 * RichTextEntity.childSerializers and are shared by all three methods.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.RichTextEntity
import com.x.thrift.onboarding.injections.thriftjava.RichTextFormat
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
object RichTextEntitySerializer : GeneratedSerializer<RichTextEntity> {
    /**
     * The order of these elements fixes the indices used everywhere below: fromIndex is 0, toIndex
     * 1, ref 2 and format 3, and all four are optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.x.thrift.onboarding.injections.thriftjava.RichTextEntity",
            this,
            4
        )
            .apply {
                addElement("fromIndex", true)
                addElement("toIndex", true)
                addElement("ref", true)
                addElement("format", true)
            }

    /**
     * The Int elements need no nullable wrapper, but ref and format are wrapped because either may
     * be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        (RichTextEntity.childSerializers[2].value as KSerializer<Any>).nullable,
        (RichTextEntity.childSerializers[3].value as KSerializer<Any>).nullable
    )

    override fun deserialize(decoder: Decoder): RichTextEntity {
        val descriptor: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val cSC = RichTextEntity.childSerializers
        var loop = true
        var bitMask0 = 0
        // The Int locals start at 0 and the other two at null, so an element missing from the
        // input reaches the constructor with that value and its bit clear.
        var local0 = 0
        var local1 = 0
        var local2: com.x.thrift.onboarding.injections.thriftjava.RichTextReference? = null
        var local3: com.x.thrift.onboarding.injections.thriftjava.RichTextFormat? = null
        while (loop) {
            when (val elementIndex =
                composite.decodeElementIndex(descriptor)) {
                // Indices above 3 throw UnknownFieldException rather than being skipped.
                CompositeDecoder.DECODE_DONE -> loop =
                    false
                0 -> {
                    local0 = composite.decodeIntElement(
                        descriptor,
                        elementIndex
                    )
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = composite.decodeIntElement(
                        descriptor,
                        elementIndex
                    )
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    // The previous local2 is handed back, so a repeated ref element is decoded
                    // with the earlier value available; local3 below works the same way.
                    local2 = composite.decodeNullableSerializableElement(
                        descriptor,
                        elementIndex,
                        cSC[elementIndex].value as KSerializer<com.x.thrift.onboarding.injections.thriftjava.RichTextReference>,
                        local2
                    )
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    local3 = composite.decodeNullableSerializableElement(
                        descriptor,
                        elementIndex,
                        cSC[elementIndex].value as KSerializer<RichTextFormat>,
                        local3
                    )
                    bitMask0 = bitMask0 or 0x00000008
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // For example, input that holds only fromIndex 5 and a format gives mask 0x1 or 0x8 = 0x9,
        // with toIndex 0 and ref null.
        return RichTextEntity(bitMask0, local0, local1, local2, local3)
    }

    override fun serialize(encoder: Encoder, value: RichTextEntity) {
        val descriptor: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val output = composite
        val selfCassError = value
        // For example, with fromIndex 3, toIndex 0, ref null and format set, only elements 0 and 3
        // are written unless defaults are forced.
        if (output.shouldEncodeElementDefault(descriptor, 0) || selfCassError.fromIndex != 0) {
            composite.encodeIntElement(descriptor, 0, selfCassError.fromIndex)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || selfCassError.toIndex != 0) {
            composite.encodeIntElement(descriptor, 1, selfCassError.toIndex)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || selfCassError.ref != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                2,
                RichTextEntity.childSerializers[2].value as KSerializer<com.x.thrift.onboarding.injections.thriftjava.RichTextReference>,
                selfCassError.ref
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || selfCassError.format != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                3,
                RichTextEntity.childSerializers[3].value as KSerializer<RichTextFormat>,
                selfCassError.format
            )
        }
        composite.endStructure(descriptor)
    }
}
