// Hands on to kotlinx.serialization: the public-API form of its internal ObjectSerializer.
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package kg

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

/** Serializer of a Kotlin object: an empty structure, read back as [objectInstance]. */
class X_2<T : Any>(serialName: String, val objectInstance: T, classAnnotations: Array<Annotation>) : KSerializer<T> {
    /**
     * This is an OBJECT-kind descriptor with no elements that carries the class's annotations;
     * serialName is the name the encoded form uses.
     */
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor(serialName, StructureKind.OBJECT) { annotations = classAnnotations.asList() }

    override fun serialize(encoder: Encoder, value: T) {
        // An empty structure is written, so JSON, for example, gets {} for the object.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        decoder.decodeStructure(descriptor) {
            // A sequential decoder has nothing to read for a descriptor with no elements. Any
            // other decoder must report DECODE_DONE straight away.
            if (!decodeSequentially()) {
                val index = decodeElementIndex(descriptor)
                // Any other index means the input holds an element the object lacks, and decoding
                // fails.
                if (index != CompositeDecoder.DECODE_DONE) throw SerializationException("Unexpected index $index")
            }
        }
        // The instance given to the constructor is returned, so decoding never builds a new
        // object.
        return objectInstance
    }
}
