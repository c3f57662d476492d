/*
 * Serializes FocusedTimelineActionContext, which has no fields, as an empty structure. The
 * descriptor declares zero elements and childSerializers is empty. Decoding therefore waits only
 * for DECODE_DONE and then builds a new instance, and any element index the decoder reports throws
 * UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding.serializers

import com.x.thrift.onboarding.task.service.thriftjava.FocusedTimelineActionContext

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
object FocusedTimelineActionContextSerializer : GeneratedSerializer<FocusedTimelineActionContext> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.task.service.thriftjava.FocusedTimelineActionContext", this, 0)

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): FocusedTimelineActionContext {
        val composite = decoder.beginStructure(descriptor)

        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }

        // Closing the structure after the loop keeps beginStructure and endStructure paired even
        // though nothing was read.
        composite.endStructure(descriptor)
        return FocusedTimelineActionContext()
    }

    override fun serialize(encoder: Encoder, value: FocusedTimelineActionContext) {
        // The structure is opened and closed with nothing in between, so the format still writes
        // an empty structure.
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }
}
