/*
 * Serializes MediaAvailability as a Boolean followed by a nullable MediaUnavailabilityReason. The
 * reason's serializer comes from slot 1 of MediaAvailability.lazySerializers, so it is built on
 * first use. serialize omits a null reason unless the format encodes defaults. deserialize ORs one
 * bit into seen per element read and passes the mask to MediaAvailability's secondary constructor,
 * which requires isMediaAvailable and sets an absent reason to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object MediaAvailabilitySerializer : GeneratedSerializer<MediaAvailability> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.models.media.MediaAvailability", this, 2).apply {
            addElement("isMediaAvailable", false)
            // Only the reason is optional, so input that lacks isMediaAvailable fails decoding.
            addElement("mediaUnavailabilityReason", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! relies on slot 1 being non-null, and the cast is unchecked. Wrapping the
        // serializer in nullable gives element 1 a descriptor that accepts null.
        val serializer = (MediaAvailability.lazySerializers[1]!!.value as KSerializer<MediaUnavailabilityReason>).nullable
        return arrayOf(BooleanSerializer, serializer)
    }

    override fun serialize(encoder: Encoder, value: MediaAvailability) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isMediaAvailable)
            // A null reason equals the default, so it is skipped unless the format encodes
            // defaults. Any non-null reason is always written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.mediaUnavailabilityReason != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    MediaAvailability.lazySerializers[1]!!.value as KSerializer<MediaUnavailabilityReason>,
                    value.mediaUnavailabilityReason
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): MediaAvailability {
        return decoder.decodeStructure(descriptor) {
            val serializers = MediaAvailability.lazySerializers
            var mediaUnavailabilityReason: MediaUnavailabilityReason? = null
            // Bit 0 marks isMediaAvailable as read, bit 1 mediaUnavailabilityReason.
            var seen = 0
            // This false never reaches a result: if element 0 is not read, bit 0 stays clear and
            // the constructor throws.
            var isMediaAvailable = false
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        isMediaAvailable = decodeBooleanElement(descriptor, 0)
                        // Using OR instead of assignment keeps the other element's bit. For
                        // example, reading both elements in either order gives seen 3.
                        seen = seen or 1
                    }
                    1 -> {
                        mediaUnavailabilityReason = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            serializers[1]!!.value as KSerializer<MediaUnavailabilityReason>,
                            mediaUnavailabilityReason
                        )
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            MediaAvailability(seen, isMediaAvailable, mediaUnavailabilityReason)
        }
    }
}
