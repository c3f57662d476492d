/*
 * Converts UserFollowPrompt to and from a nine-element structure in which only clientEventInfo is
 * required. Serialize skips each optional element that still holds its default (0L for userId,
 * null for the rest) unless the format asks for defaults, and always writes clientEventInfo last.
 * Deserialize reads elements in whatever order the decoder reports them, records each one seen as
 * a bit in a mask, and passes that mask with all the values to the UserFollowPrompt constructor.
 * The element order in the descriptor, childSerializers, the when branches and the bit values must
 * all stay aligned.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.ClientEventInfo
import com.x.thrift.onboarding.injections.thriftjava.DismissInfo
import com.x.thrift.onboarding.injections.thriftjava.RichText
import com.x.thrift.onboarding.injections.thriftjava.UserFollowPrompt
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UserFollowPromptSerializer : GeneratedSerializer<UserFollowPrompt> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.x.thrift.onboarding.injections.thriftjava.UserFollowPrompt", this, 9)
            .apply {
                // true marks the first eight elements as optional, which lets the encoder omit
                // them; clientEventInfo is the only one declared false.
                addElement("userId", true)
                addElement("displaysLocation", true)
                addElement("displaysFollowerFollowingCount", true)
                addElement("followedUserIds", true)
                addElement("interestsText", true)
                addElement("detailText", true)
                addElement("impressionCallbacks", true)
                addElement("dismissInfo", true)
                addElement("clientEventInfo", false)
            }

    /**
     * Listed in element order. Indexes 3 and 6 use the lazySerializers slots with the same numbers
     * and are wrapped as nullable like the other optional fields, while userId and clientEventInfo
     * stay non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        UserFollowPrompt.lazySerializers.get(3).value.nullable,
        RichTextSerializer.nullable,
        RichTextSerializer.nullable,
        UserFollowPrompt.lazySerializers.get(6).value.nullable,
        DismissInfoSerializer.nullable,
        ClientEventInfoSerializer,
    )

    override fun serialize(encoder: Encoder, value: UserFollowPrompt) {
        val structEncoder = encoder.beginStructure(descriptor)
        // userId is a plain Long, so 0L stands for absent. An id of 0 is dropped unless defaults
        // are encoded, and deserialize then restores 0L from userIdVar's initial value.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 0) || value.userId != 0L) {
            structEncoder.encodeLongElement(descriptor, 0, value.userId)
        }

        if (structEncoder.shouldEncodeElementDefault(descriptor, 1) || value.displaysLocation != null) {
            // The nullable encode call accepts null, so a forced default write emits an explicit
            // null for displaysLocation.
            structEncoder.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, value.displaysLocation)
        }

        if (structEncoder.shouldEncodeElementDefault(descriptor, 2) || value.displaysFollowerFollowingCount != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer, value.displaysFollowerFollowingCount)
        }

        if (structEncoder.shouldEncodeElementDefault(descriptor, 3) || value.followedUserIds != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 3, UserFollowPrompt.lazySerializers.get(3).value, value.followedUserIds)
        }

        if (structEncoder.shouldEncodeElementDefault(descriptor, 4) || value.interestsText != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 4, RichTextSerializer, value.interestsText)
        }

        if (structEncoder.shouldEncodeElementDefault(descriptor, 5) || value.detailText != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 5, RichTextSerializer, value.detailText)
        }

        if (structEncoder.shouldEncodeElementDefault(descriptor, 6) || value.impressionCallbacks != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 6, UserFollowPrompt.lazySerializers.get(6).value, value.impressionCallbacks)
        }

        if (structEncoder.shouldEncodeElementDefault(descriptor, 7) || value.dismissInfo != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 7, DismissInfoSerializer, value.dismissInfo)
        }

        // There is no default check here: clientEventInfo is written on every call, even when
        // every other element is skipped.
        structEncoder.encodeSerializableElement(descriptor, 8, ClientEventInfoSerializer, value.clientEventInfo)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UserFollowPrompt {
        val structDecoder = decoder.beginStructure(descriptor)
        var userIdVar: Long = 0L
        var displaysLocationVar: Boolean? = null
        var displaysFollowerFollowingCountVar: Boolean? = null
        var followedUserIdsVar: List<Long>? = null
        var interestsTextVar: RichText? = null
        var detailTextVar: RichText? = null
        var impressionCallbacksVar: List<*>? = null
        var dismissInfoVar: DismissInfo? = null
        // Nullable only as a holder. If the input lacks clientEventInfo, null reaches the
        // constructor along with a mask whose 256 bit is clear.
        var clientEventInfoVar: ClientEventInfo? = null

        var succeeded = true
        // A bit mask of the elements seen, where element n sets bit n. For example, input with
        // userId, dismissInfo and clientEventInfo gives 1 + 128 + 256 = 385.
        var numberOfFieldsSet = 0

        while (succeeded) {
            // Indexes outside 0..8 throw UnknownFieldException rather than being skipped.
            when(val i = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> succeeded = false
                0 -> {
                    userIdVar = structDecoder.decodeLongElement(descriptor, i)
                    numberOfFieldsSet = numberOfFieldsSet or (1)
                }
                1 -> {
                    // Each branch passes the value already held as the previous value, so a
                    // repeated element reaches the decoder with the earlier result. ORing the bit
                    // again leaves the mask unchanged.
                    displaysLocationVar = structDecoder.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, displaysLocationVar)
                    numberOfFieldsSet = numberOfFieldsSet or (2)
                }
                2 -> {
                    displaysFollowerFollowingCountVar = structDecoder.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer, displaysFollowerFollowingCountVar)
                    numberOfFieldsSet = numberOfFieldsSet or (4)
                }
                3 -> {
                    followedUserIdsVar = structDecoder.decodeNullableSerializableElement(descriptor, 3, UserFollowPrompt.lazySerializers.get(3).value, followedUserIdsVar)
                    numberOfFieldsSet = numberOfFieldsSet or (8)
                }
                4 -> {
                    interestsTextVar = structDecoder.decodeNullableSerializableElement(descriptor, 4, RichTextSerializer, interestsTextVar)
                    numberOfFieldsSet = numberOfFieldsSet or (16)
                }
                5 -> {
                    detailTextVar = structDecoder.decodeNullableSerializableElement(descriptor, 5, RichTextSerializer, detailTextVar)
                    numberOfFieldsSet = numberOfFieldsSet or (32)
                }
                6 -> {
                    impressionCallbacksVar = structDecoder.decodeNullableSerializableElement(descriptor, 6, UserFollowPrompt.lazySerializers.get(6).value, impressionCallbacksVar)
                    numberOfFieldsSet = numberOfFieldsSet or (64)
                }
                7 -> {
                    dismissInfoVar = structDecoder.decodeNullableSerializableElement(descriptor, 7, DismissInfoSerializer, dismissInfoVar)
                    numberOfFieldsSet = numberOfFieldsSet or (128)
                }
                8 -> {
                    clientEventInfoVar = structDecoder.decodeSerializableElement(descriptor, 8, ClientEventInfoSerializer, clientEventInfoVar)
                    numberOfFieldsSet = numberOfFieldsSet or (256)
                }
                else -> throw UnknownFieldException(i)
            }
        }

        // Closes the structure only after DECODE_DONE, before the constructor runs.
        structDecoder.endStructure(descriptor)

        // The mask comes first, followed by the nine values in descriptor order.
        return UserFollowPrompt(
            numberOfFieldsSet,
            userIdVar,
            displaysLocationVar,
            displaysFollowerFollowingCountVar,
            followedUserIdsVar,
            interestsTextVar,
            detailTextVar,
            impressionCallbacksVar,
            dismissInfoVar,
            clientEventInfoVar,
        )
    }
}
