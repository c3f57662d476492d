/*
 * Reads and writes ImageTabConfig as five optional elements. Decoding starts every boolean at
 * false, the same as the constructor defaults, so a missing key leaves that default in place; only
 * caldaZaConfig needs the bit mask. Encoding skips any element still at its default unless the
 * format asks for defaults to be written. The defaults therefore appear three times, in
 * ImageTabConfig, in the initial values in deserialize and in the checks in serialize, and
 * changing one means changing all three.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ImageTabConfigSerializer : GeneratedSerializer<ImageTabConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ai.x.grok.image.api.model.ImageTabConfig", this, 5
    ).apply {
        // True marks the element optional, so the decoder accepts input that lacks this key
        // instead of reporting it as missing.
        addElement("isVoiceModeEnabled", true)
        addElement("isEditEnabled", true)
        addElement("caldaZaConfig", true)
        addElement("templatesEnabled", true)
        addElement("showGalleryInFeed", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BooleanSerializer, BooleanSerializer,
            CaldaZaConfigSerializer, BooleanSerializer, BooleanSerializer
        )
    }

    override fun deserialize(decoder: Decoder): ImageTabConfig {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)

        // Bit n marks element n as read, e.g. 0x4 for caldaZaConfig; only that bit is checked
        // later, to pick a default config instead of null.
        var bitMask = 0
        // These starting values stand in for the constructor defaults; if a default in
        // ImageTabConfig changes, these must change with it.
        var isVoiceModeEnabled = false
        var isEditEnabled = false
        // Starts null rather than CaldaZaConfig() so that the mask, not this value, decides
        // whether a default is built.
        var caldaZaConfig: CaldaZaConfig? = null
        var templatesEnabled = false
        var showGalleryInFeed = false

        var flag = true
        while (flag) {
            // Keys may come in any order; an index outside 0 to 4 throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    isVoiceModeEnabled = composite.decodeBooleanElement(desc, 0)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    isEditEnabled = composite.decodeBooleanElement(desc, 1)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    // The previous value is passed back, so a repeated caldaZaConfig key is
                    // decoded again into the same variable.
                    caldaZaConfig = composite.decodeSerializableElement(desc, 2, CaldaZaConfigSerializer, caldaZaConfig)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    templatesEnabled = composite.decodeBooleanElement(desc, 3)
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    showGalleryInFeed = composite.decodeBooleanElement(desc, 4)
                    bitMask = bitMask or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the object is built, so the decoder finishes the structure even
        // when later elements were absent.
        composite.endStructure(desc)
        // A video config that was not in the input takes its default
        return ImageTabConfig(isVoiceModeEnabled, isEditEnabled, if ((bitMask and 0x4) == 0) CaldaZaConfig() else caldaZaConfig!!, templatesEnabled, showGalleryInFeed)
    }

    override fun serialize(encoder: Encoder, value: ImageTabConfig) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // A boolean is written when the format encodes defaults or when it differs from false.
        // With defaults off, isVoiceModeEnabled = false emits nothing and true emits the key.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.isVoiceModeEnabled) {
            composite.encodeBooleanElement(desc, 0, value.isVoiceModeEnabled)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.isEditEnabled) {
            composite.encodeBooleanElement(desc, 1, value.isEditEnabled)
        }
        // The default check compares by equality against a fresh CaldaZaConfig, so a config equal
        // to the default is omitted just like a false boolean.
        if (composite.shouldEncodeElementDefault(desc, 2) || value.caldaZaConfig != CaldaZaConfig()) {
            composite.encodeSerializableElement(desc, 2, CaldaZaConfigSerializer, value.caldaZaConfig)
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || value.templatesEnabled) {
            composite.encodeBooleanElement(desc, 3, value.templatesEnabled)
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || value.showGalleryInFeed) {
            composite.encodeBooleanElement(desc, 4, value.showGalleryInFeed)
        }
        // Closes the structure after the last element that was written.
        composite.endStructure(desc)
    }
}
