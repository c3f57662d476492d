@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package media.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CopyrightViolationSerializer : GeneratedSerializer<CopyrightViolation> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.models.media.MediaUnavailabilityReason.CopyrightViolation", this, 1).apply {
            addElement("copyrightOwner", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The descriptor takes its element descriptors from these serializers by position. This
        // one must therefore stay nullable, matching the null-allowing element.
        return arrayOf(StringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: CopyrightViolation) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.copyrightOwner)
        }
    }

    override fun deserialize(decoder: Decoder): CopyrightViolation {
        return decoder.decodeStructure(descriptor) {
            var copyrightOwner: String? = null
            // Bit 0 is set once "copyrightOwner" has been read.
            var seen = 0
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The value held so far is passed as the previous value, and seen is set
                        // to 1 whether the decoded owner is null or not.
                        copyrightOwner = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            StringSerializer,
                            copyrightOwner
                        )
                        seen = 1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            CopyrightViolation(seen, copyrightOwner)
        }
    }
}
