/*
 * Converts Notifications to and from a structure with one required Boolean element,
 * isPermanentlyDenied, at index 0. deserialize reads element indices until the decoder returns -1
 * and rejects any other index. A bit mask records whether the field appeared, so input without it
 * fails with a missing-field error instead of defaulting to false. serialize always writes that
 * single element.
 */
package app.grok.voice

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object NotificationsRationaleSerializer : GeneratedSerializer<Notifications> {
  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("ai.x.grok.voice.GrokVoiceComponent.VoiceModePermissionRationale.Notifications") {
      element("isPermanentlyDenied", Boolean.serializer().descriptor, isOptional = false)
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Boolean.serializer())

  override fun deserialize(decoder: Decoder): Notifications {
    val d = decoder.beginStructure(descriptor)
    var done = false
    // Bit 0 is set once isPermanentlyDenied has been read.
    var seen = 0
    var isPermanentlyDenied = false
    while (!done) {
      val index = d.decodeElementIndex(descriptor)
      if (index == -1) {
        done = true
      } else {
        // Index 0 is the only element in the descriptor, so any other index is an unknown field.
        if (index != 0) throw SerializationException("An unknown field for index $index")
        isPermanentlyDenied = d.decodeBooleanElement(descriptor, 0)
        seen = 1
      }
    }
    d.endStructure(descriptor)
    // For an empty structure seen stays 0, 0 and 1 is 0, not 1, so decoding throws.
    if ((seen and 1) != 1) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    return Notifications(isPermanentlyDenied = isPermanentlyDenied)
  }

  override fun serialize(encoder: Encoder, value: Notifications) {
    val e = encoder.beginStructure(descriptor)
    e.encodeBooleanElement(descriptor, 0, value.isPermanentlyDenied)
    e.endStructure(descriptor)
  }
}
