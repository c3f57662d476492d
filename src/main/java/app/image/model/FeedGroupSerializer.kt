/*
 * Reads and writes a FeedGroup as a structure of three elements: id, prompt and items. deserialize
 * asks the decoder for element indices in whatever order the input holds them, stores each value
 * and sets that element's bit in a mask. After endStructure it demands all three bits. serialize
 * writes the three elements in index order. The indices in the descriptor, childSerializers,
 * deserialize and serialize must stay in step, since index 1 means prompt in all four.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object FeedGroupSerializer : GeneratedSerializer<FeedGroup> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ai.x.grok.image.api.model.FeedGroup", this, 3
    ).apply {
        addElement("id", false)
        // Prompt is nullable but not optional: the key must be present in input even when its
        // value is null, or decoding fails.
        addElement("prompt", false)
        addElement("items", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            FeedGroupIdSerializer,
            PromptSerializer.nullable,
            ListSerializer(ImageFeedItem.serializer())
        )
    }

    override fun deserialize(decoder: Decoder): FeedGroup {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)

        // Bit n is set once element n is read. For example, input with id and items but no prompt
        // gives 0x1 or 0x4 = 0x5, which fails the 0x7 check below.
        var bitMask = 0
        var id: FeedGroupId? = null
        var prompt: Prompt? = null
        var items: List<ImageFeedItem>? = null

        var flag = true
        while (flag) {
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    // The current value is handed back to the decoder; a repeated key is decoded
                    // again into the same variable.
                    id = composite.decodeSerializableElement(desc, 0, FeedGroupIdSerializer, id)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    // The nullable call accepts an explicit null, which still sets bit 0x2 and so
                    // counts as present.
                    prompt = composite.decodeNullableSerializableElement(desc, 1, PromptSerializer, prompt)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    items = composite.decodeSerializableElement(desc, 2, ListSerializer(ImageFeedItem.serializer()), items)
                    bitMask = bitMask or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // All three elements are required
        if ((bitMask and 0x7) != 0x7) {
            throwMissingFieldException(bitMask, 0x7, desc)
        }
        // The mask check above ensures id and items were assigned, so these non-null assertions
        // hold; prompt may stay null.
        return FeedGroup(id!!, prompt, items!!)
    }

    override fun serialize(encoder: Encoder, value: FeedGroup) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeSerializableElement(desc, 0, FeedGroupIdSerializer, value.id)
        // Prompt is handed to the encoder even when null, matching the decoder's rule that the
        // element is required.
        composite.encodeNullableSerializableElement(desc, 1, PromptSerializer, value.prompt)
        composite.encodeSerializableElement(desc, 2, ListSerializer(ImageFeedItem.serializer()), value.items)
        composite.endStructure(desc)
    }
}
