/*
 * Serializes DebugProfileInfo as a structure of three optional string elements: identifier, name
 * and description, at indices 0 to 2. The decoder may deliver them in any order or leave some out.
 * Each one seen is stored and marked in a bit mask, and the constructor receives the three values
 * together with that mask. On the way out, an empty string is treated as the default and is
 * skipped unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding.serializers

import com.x.thrift.onboarding.task.service.thriftjava.DebugProfileInfo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object DebugProfileInfoSerializer : GeneratedSerializer<DebugProfileInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.task.service.thriftjava.DebugProfileInfo", this, 3).apply {
            addElement("identifier", true)
            addElement("name", true)
            addElement("description", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): DebugProfileInfo {
        val composite = decoder.beginStructure(descriptor)
        // The locals start as null, so an absent element reaches the constructor as null with its
        // bit clear. For example, reading identifier and description but not name gives bitMask0 =
        // 0b101 = 5.
        var value0: String? = null
        var value1: String? = null
        var value2: String? = null
        var bitMask0 = 0

        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    value0 = composite.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl index)
                }
                1 -> {
                    value1 = composite.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl index)
                }
                2 -> {
                    value2 = composite.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl index)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // The mask goes second, after identifier, to match the constructor's parameter order.
        return DebugProfileInfo(value0, bitMask0, value1, value2)
    }

    override fun serialize(encoder: Encoder, value: DebugProfileInfo) {
        val composite = encoder.beginStructure(descriptor)
        // The same test guards all three elements. A value whose three strings are all empty
        // therefore encodes as an empty structure when shouldEncodeElementDefault returns false.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.identifier != "") {
            composite.encodeStringElement(descriptor, 0, value.identifier)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
            composite.encodeStringElement(descriptor, 1, value.name)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.description != "") {
            composite.encodeStringElement(descriptor, 2, value.description)
        }
        composite.endStructure(descriptor)
    }
}
