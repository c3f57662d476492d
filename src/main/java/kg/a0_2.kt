// Hands on to kotlinx.serialization: the public-API form of its internal createSimpleEnumSerializer.
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package kg

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object a0_2 {
    /** Serializer of an enum by constant name, [values] in declaration order. */
    @JvmStatic
    fun <T : Enum<T>> b(serialName: String, values: Array<T>): KSerializer<T> =
        object : KSerializer<T> {
            override val descriptor: SerialDescriptor =
                buildSerialDescriptor(serialName, SerialKind.ENUM) {
                    // Each constant becomes an element named after it, with an empty OBJECT
                    // descriptor named serialName.constant, e.g. Color.RED for serialName Color.
                    for (value in values) element(value.name, buildSerialDescriptor("$serialName.${value.name}", StructureKind.OBJECT))
                }

            // The constant's position in values is encoded; a value absent from values would be
            // passed as -1.
            override fun serialize(encoder: Encoder, value: T) = encoder.encodeEnum(descriptor, values.indexOf(value))

            // The decoded index picks the constant by position, so values must keep the order used
            // when encoding. An index past its end throws ArrayIndexOutOfBoundsException.
            override fun deserialize(decoder: Decoder): T = values[decoder.decodeEnum(descriptor)]
        }
}
