/*
 * Reads and writes an ImagineTemplate as six required elements. Four are non-null, the TemplateId
 * and three strings, while mode and imagePreviewUrl are nullable strings. deserialize gathers
 * elements in input order, marks each in a bit mask and, after endStructure, throws a
 * missing-field exception unless all six bits are set. serialize writes all six in index order.
 * The descriptor, childSerializers and both methods share the same index for each element and must
 * stay aligned.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ImagineTemplateSerializer : GeneratedSerializer<ImagineTemplate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ai.x.grok.image.api.model.ImagineTemplate", this, 6
    ).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("prompt", false)
        addElement("mode", false)
        // videoPreviewUrl is a non-null string, while imagePreviewUrl at index 5 is nullable; both
        // must still be present.
        addElement("videoPreviewUrl", false)
        addElement("imagePreviewUrl", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            TemplateIdSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ImagineTemplate {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)

        // One bit per element, index n at bit 1 shl n. Input missing only imagePreviewUrl gives
        // 0x1f, which fails the 0x3f check and reports that field.
        var bitMask = 0
        var id: TemplateId? = null
        var title: String? = null
        var prompt: String? = null
        var mode: String? = null
        var videoPreviewUrl: String? = null
        var imagePreviewUrl: String? = null

        var flag = true
        while (flag) {
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    id = composite.decodeSerializableElement(desc, 0, TemplateIdSerializer, id)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    title = composite.decodeStringElement(desc, 1)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    prompt = composite.decodeStringElement(desc, 2)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    // An explicit null for mode is accepted and still sets bit 0x8, so it counts
                    // as present.
                    mode = composite.decodeNullableSerializableElement(desc, 3, StringSerializer, mode)
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    videoPreviewUrl = composite.decodeStringElement(desc, 4)
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    imagePreviewUrl = composite.decodeNullableSerializableElement(desc, 5, StringSerializer, imagePreviewUrl)
                    bitMask = bitMask or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // All six elements are required
        if ((bitMask and 0x3f) != 0x3f) {
            throwMissingFieldException(bitMask, 0x3f, desc)
        }
        // The mask check guarantees that the four non-null fields were assigned before the
        // assertions; mode and imagePreviewUrl pass through as they are, null included.
        return ImagineTemplate(id!!, title!!, prompt!!, mode, videoPreviewUrl!!, imagePreviewUrl)
    }

    override fun serialize(encoder: Encoder, value: ImagineTemplate) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeSerializableElement(desc, 0, TemplateIdSerializer, value.id)
        composite.encodeStringElement(desc, 1, value.title)
        composite.encodeStringElement(desc, 2, value.prompt)
        // The nullable elements are handed to the encoder even when null, matching the decoder's
        // rule that every element is required.
        composite.encodeNullableSerializableElement(desc, 3, StringSerializer, value.mode)
        composite.encodeStringElement(desc, 4, value.videoPreviewUrl)
        composite.encodeNullableSerializableElement(desc, 5, StringSerializer, value.imagePreviewUrl)
        composite.endStructure(desc)
    }
}
