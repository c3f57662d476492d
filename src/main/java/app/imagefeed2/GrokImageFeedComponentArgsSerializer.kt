/*
 * Encodes and decodes SeedArgs as a structure with one required element, seedConfig, which
 * SeedConfigSerializer handles. serialize writes that element at index 0. deserialize reads
 * element indices until DECODE_DONE and records each one it reads in a bit mask. It rejects
 * unknown indices and input that lacks seedConfig. The file-level suppression gives access to
 * library-internal helpers such as PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imagefeed2

import seed.SeedConfig
import seed.SeedConfigSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GrokImageFeedComponentArgsSerializer : GeneratedSerializer<SeedArgs> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("ai.x.grok.image.api.GrokImageFeedComponent.Args", this, 1)
      .apply {
        // The false argument marks seedConfig as not optional, so the missing-field check below
        // applies to it.
        addElement("seedConfig", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SeedConfigSerializer)

  override fun serialize(encoder: Encoder, value: SeedArgs) {
    encoder.encodeStructure(descriptor) {
      encodeSerializableElement(descriptor, 0, SeedConfigSerializer, value.seedConfig)
    }
  }

  override fun deserialize(decoder: Decoder): SeedArgs {
    var seenMask = 0

    var seedConfig: SeedConfig? = null

    decoder.decodeStructure(descriptor) {
      var index: Int
      while (
        decodeElementIndex(descriptor).also { index = it } != CompositeDecoder.DECODE_DONE
      ) {
        when (index) {
          0 -> {
            // The previous value is passed back, so a repeated seedConfig key reaches the child
            // serializer with what was read before.
            seedConfig = decodeSerializableElement(descriptor, 0, SeedConfigSerializer, seedConfig)
            seenMask = seenMask or (1 shl 0)
          }

          else -> {
            // Index 0 is the only element, so any other index fails the whole decode.
            throw UnknownFieldException(index)
          }
        }
      }
    }

    // seedConfig is required.
    if ((seenMask and 1) != 1) {
      throwMissingFieldException(seenMask, 1, descriptor)
    }

    // requireNotNull only narrows the type: if bit 0 was never set, the check above has already
    // thrown.
    return SeedArgs(seedConfig = requireNotNull(seedConfig))
  }
}
