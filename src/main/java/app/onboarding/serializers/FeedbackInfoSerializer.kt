/*
 * Converts FeedbackInfo to and from a kotlinx.serialization structure with a single element,
 * actions. The descriptor, childSerializers, serialize and deserialize all take that element's
 * serializer from FeedbackInfo.lazySerializers slot 0, so they must keep using the same slot.
 * Deserialize collects the field and then passes a presence flag and the value to the FeedbackInfo
 * constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.FeedbackInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FeedbackInfoSerializer : GeneratedSerializer<FeedbackInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.injections.thriftjava.FeedbackInfo", this, 1)
            .apply {
                // false marks actions as not optional, and serialize writes it on every call with
                // no default check.
                addElement("actions", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        FeedbackInfo.lazySerializers.get(0).value,
    )

    override fun serialize(encoder: Encoder, value: FeedbackInfo) {
        val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeSerializableElement(descriptor, 0, FeedbackInfo.lazySerializers.get(0).value, value.actions)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FeedbackInfo {
        val structDecoder = decoder.beginStructure(descriptor)
        var actionsVar: List<*>? = null

        var succeeded = true
        // Becomes 1 only when actions is read; on input without it, 0 and a null list reach the
        // constructor.
        var numberOfFieldsSet = 0

        while (succeeded) {
            // Loops until the decoder reports DECODE_DONE; any index other than 0 fails with
            // UnknownFieldException instead of being skipped.
            when(val i = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> succeeded = false
                0 -> {
                    numberOfFieldsSet = 1
                    actionsVar = structDecoder.decodeSerializableElement(descriptor, 0, FeedbackInfo.lazySerializers.get(0).value, actionsVar)
                }
                else -> throw UnknownFieldException(i)
            }
        }

        structDecoder.endStructure(descriptor)

        return FeedbackInfo(
            numberOfFieldsSet,
            actionsVar,
        )
    }
}
