/*
 * Converts a FlowContext to and from a kotlinx.serialization structure with two elements: a
 * required start location and an optional, nullable gated action. Decoding reads elements in
 * whatever order the decoder reports them and records each one seen in a bitmask, which is handed
 * to the FlowContext constructor with the decoded values. Encoding always writes the start
 * location and writes the gated action only when it is set or the format asks for defaults. Both
 * directions share one descriptor, whose element indices the child serializers must follow.
 */
package app.flows.serialization

import com.x.thrift.onboarding.task.service.flows.thriftjava.FlowContext
import com.x.thrift.onboarding.task.service.flows.thriftjava.FlowLocation
import com.x.thrift.onboarding.task.service.flows.thriftjava.GatedAction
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

@OptIn(InternalSerializationApi::class)
object FlowContextSerializer : GeneratedSerializer<FlowContext> {
    /**
     * Element order fixes the indices: startLocation is index 0 and not optional, gatedAction is
     * index 1 and optional, so input may leave it out; the count of 2 must match the addElement
     * calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.task.service.flows.thriftjava.FlowContext", FlowContextSerializer, 2).apply {
        addElement("startLocation", false)
        addElement("gatedAction", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Array positions must line up with descriptor indices; the nullable wrapper lets index 1
        // carry an explicit null.
        return arrayOf(FlowLocationSerializer, GatedActionSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): FlowContext {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var startLocation: FlowLocation? = null
        var gatedAction: GatedAction? = null
        // One bit per element read from the input
        var bitMask = 0
        var decodeElementIndex: Int
        do {
            decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            // -1 is the decoder's signal that no elements remain.
            if (decodeElementIndex == -1) {
                break
            } else if (decodeElementIndex == 0) {
                // The value decoded so far is passed back in, so a repeated key is decoded with
                // the earlier value available rather than ignored.
                startLocation = compositeDecoder.decodeSerializableElement(descriptor, 0, FlowLocationSerializer, startLocation)
                bitMask = bitMask or 1
            } else if (decodeElementIndex == 1) {
                gatedAction = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, GatedActionSerializer, gatedAction)
                // Example: input holding only startLocation leaves the mask at 1; input holding
                // both fields gives 1 or 2 = 3.
                bitMask = bitMask or 2
            } else {
                // Any index outside 0..1 aborts decoding instead of being skipped.
                throw UnknownFieldException(decodeElementIndex)
            }
        } while (true)
        compositeDecoder.endStructure(descriptor)
        // If the input lacked startLocation it is still null here, and bit 1 of the mask is clear.
        return FlowContext(bitMask, startLocation, gatedAction)
    }

    override fun serialize(encoder: Encoder, value: FlowContext) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, FlowLocationSerializer, value.startLocation)
        // A null gatedAction is dropped from the output unless the format is set to encode
        // defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.gatedAction != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, GatedActionSerializer, value.gatedAction)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
