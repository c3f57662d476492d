/*
 * Reads and writes ContentContext.UserContext as a structure with a single required element,
 * "value", delegated to UserContextSerializer. The decode loop accepts only index 0 and throws
 * UnknownFieldException for any other index. It then hands a presence mask and the possibly null
 * value to the constructor. Serialize emits the element without checking for a default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding.serializers

import com.x.thrift.onboarding.task.service.thriftjava.ContentContext
import com.x.thrift.onboarding.task.service.thriftjava.UserContext

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ContentContextUserContextSerializer : GeneratedSerializer<ContentContext.UserContext> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.task.service.thriftjava.ContentContext.UserContext", this, 1).apply {
            addElement("value", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UserContextSerializer)

    override fun deserialize(decoder: Decoder): ContentContext.UserContext {
        val composite = decoder.beginStructure(descriptor)
        // Stays null if the input ends before element 0 appears, and in that case the constructor
        // receives a mask of 0.
        var value: UserContext? = null
        var bitMask0 = 0

        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    value = composite.decodeSerializableElement(
                        descriptor, index, UserContextSerializer, value
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Runs only after DECODE_DONE, so the structure is closed once every element has been
        // consumed. An unknown index throws before this point.
        composite.endStructure(descriptor)
        return ContentContext.UserContext(bitMask0, value)
    }

    override fun serialize(encoder: Encoder, value: ContentContext.UserContext) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, UserContextSerializer, value.value)
        composite.endStructure(descriptor)
    }
}
