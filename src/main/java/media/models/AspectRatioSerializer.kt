/*
 * A hand-written kotlinx.serialization serializer for AspectRatio with one float element named
 * "value". serialize writes that float as a one-element structure. deserialize reads element
 * indices until the decoder reports completion, sets a bit in a mask when "value" arrives, and
 * passes the float and the mask to AspectRatio's constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package media.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AspectRatioSerializer : GeneratedSerializer<AspectRatio> {
    /**
     * Element 0 is "value" and is marked non-optional. The element count of 1 given to the
     * descriptor must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.models.media.AspectRatio", this, 1).apply {
            addElement("value", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(FloatSerializer)
    }

    override fun serialize(encoder: Encoder, value: AspectRatio) {
        encoder.encodeStructure(descriptor) {
            encodeFloatElement(descriptor, 0, value.value)
        }
    }

    override fun deserialize(decoder: Decoder): AspectRatio {
        return decoder.decodeStructure(descriptor) {
            var value = 0f
            // Bit 0 is set once "value" has been read.
            var seen = 0
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        value = decodeFloatElement(descriptor, 0)
                        seen = 1
                    }
                    // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                    // Unexpected keys therefore fail instead of being skipped.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            // If no "value" element arrived, the loop ends with value 0f and seen 0, and
            // AspectRatio receives exactly those. For example, an empty structure yields the
            // arguments 0f and 0.
            AspectRatio(value, seen)
        }
    }
}
