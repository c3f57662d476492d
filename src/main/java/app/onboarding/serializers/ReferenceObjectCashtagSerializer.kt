/*
 * Converts ReferenceObject.Cashtag to and from a structure whose only element, value, holds a
 * RichTextCashtag encoded by RichTextCashtagSerializer. Serialize always writes that element.
 * Deserialize reads elements by index until DECODE_DONE and then builds the Cashtag from a
 * presence count and the decoded value.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.ReferenceObject
import com.x.thrift.onboarding.injections.thriftjava.RichTextCashtag
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ReferenceObjectCashtagSerializer : GeneratedSerializer<ReferenceObject.Cashtag> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.injections.thriftjava.ReferenceObject.Cashtag", this, 1)
            .apply {
                // Declared non-optional, which matches serialize writing element 0 with no default
                // check.
                addElement("value", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        RichTextCashtagSerializer,
    )

    override fun serialize(encoder: Encoder, value: ReferenceObject.Cashtag) {
        val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeSerializableElement(descriptor, 0, RichTextCashtagSerializer, value.value)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ReferenceObject.Cashtag {
        val structDecoder = decoder.beginStructure(descriptor)
        // Stays null when the input has no value element, and is then passed on unchanged together
        // with a count of 0.
        var valueVar: RichTextCashtag? = null

        var succeeded = true
        var numberOfFieldsSet = 0

        while (succeeded) {
            when(val i = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> succeeded = false
                0 -> {
                    numberOfFieldsSet = 1
                    // The value already read is passed as the previous value, so if the format
                    // reports index 0 twice, the decoder receives the first result.
                    valueVar = structDecoder.decodeSerializableElement(descriptor, 0, RichTextCashtagSerializer, valueVar)
                }
                else -> throw UnknownFieldException(i)
            }
        }

        // Called only after DECODE_DONE, and closes the structure opened at the start of
        // deserialize.
        structDecoder.endStructure(descriptor)

        return ReferenceObject.Cashtag(
            numberOfFieldsSet,
            valueVar,
        )
    }
}
