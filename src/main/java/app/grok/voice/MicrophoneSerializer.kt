/*
 * Hand-written kotlinx.serialization serializer for the microphone permission rationale. It
 * encodes the rationale as a structure with one element, the permanently-denied flag at index 0.
 * The descriptor fixes the serial name and the element order. Both serialize and deserialize reach
 * the field by that index, so they must stay in step with the descriptor.
 */
package app.grok.voice

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object MicrophoneSerializer : KSerializer<VoiceModePermissionRationale.Microphone> {
    /**
     * The serial name is set explicitly, so the name in encoded data does not follow the Kotlin
     * package this class lives in.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ai.x.grok.voice.GrokVoiceComponent.VoiceModePermissionRationale.Microphone") {
        element<Boolean>("isPermanentlyDenied")
    }

    override fun serialize(encoder: Encoder, value: VoiceModePermissionRationale.Microphone) = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, 0, value.isPermanentlyDenied)
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var isPermanentlyDenied = false
        // The field is required, so its absence is an error
        var seen = false
        // Reads elements in whatever order the decoder reports them until DECODE_DONE. A repeated
        // index 0 overwrites the flag, and any other index stops decoding with an exception.
        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    isPermanentlyDenied = decodeBooleanElement(descriptor, 0)
                    seen = true
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        if (!seen) {
            throw MissingFieldException("isPermanentlyDenied", descriptor.serialName)
        }
        VoiceModePermissionRationale.Microphone(isPermanentlyDenied)
    }
}
