/*
 * Encodes and decodes Conversation as a two-element structure. Element 0, the nullable id, is
 * always written. Element 1, the nullable deep link, is written only when needed. Decoding records
 * which elements arrived in a bit mask and hands it to Conversation's mask constructor, which
 * enforces the required id. The file-level suppression allows use of the internal serialization
 * APIs imported below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.imagetab

import app.deeplink.DeepLink
import app.deeplink.DeepLinkSerializer
import app.text.StringFormatter
import app.text.StringFormatterSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ConversationSerializer : GeneratedSerializer<Conversation> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ai.x.grok.home.GrokHomePagerComponent.Page.Conversation",
        this,
        2,
    ).apply {
        // Marked as not optional, so it has no default, and decoding without it fails in the
        // Conversation constructor.
        addElement("initialConversationId", false)
        addElement("queryDeepLink", true)
    }

    /**
     * The order matches the element indices: index 0 is the id and index 1 is the deep link.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringFormatterSerializer.nullable, DeepLinkSerializer.nullable)

    override fun serialize(encoder: Encoder, value: Conversation) {
        val desc = descriptor
        val out = encoder.beginStructure(desc)
        // Written even when null, because element 0 has no default to fall back on.
        out.encodeNullableSerializableElement(
            desc,
            0,
            StringFormatterSerializer,
            value.initialConversationId,
        )
        // The deep link is optional and only written when set or when defaults are encoded.
        if (out.shouldEncodeElementDefault(desc, 1) ||
            value.queryDeepLink != null
        ) {
            out.encodeNullableSerializableElement(
                desc,
                1,
                DeepLinkSerializer,
                value.queryDeepLink,
            )
        }
        out.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): Conversation {
        val desc = descriptor
        val inp = decoder.beginStructure(desc)
        var mask = 0
        var id: StringFormatter? = null
        var qd: DeepLink? = null
        // Elements may arrive in any order. Each index sets its mask bit and stores the value, and
        // a repeated index passes the earlier value in as the old value.
        loop@ while (true) {
            val idx = inp.decodeElementIndex(desc)
            if (idx == CompositeDecoder.DECODE_DONE) break
            when (idx) {
                0 -> {
                    mask = mask or 0b1
                    id = inp.decodeNullableSerializableElement(
                        desc,
                        0,
                        StringFormatterSerializer,
                        id,
                    )
                }
                1 -> {
                    mask = mask or 0b10
                    qd = inp.decodeNullableSerializableElement(
                        desc,
                        1,
                        DeepLinkSerializer,
                        qd,
                    )
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        inp.endStructure(desc)
        // Example: input with only the deep link gives mask 2, so the id bit is missing and the
        // constructor throws. Input with only the id gives mask 1 and a null deep link.
        return Conversation(mask, id, qd)
    }
}
