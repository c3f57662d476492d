/*
 * Converts ErrorItem to and from kotlinx.serialization formats by hand, using a six-element class
 * descriptor. deserialize reads elements in whatever order the decoder reports them, sets one bit
 * per element in a mask, and passes the mask with the values to the ErrorItem constructor.
 * serialize always writes message and parentResponseId, and writes the other four only when they
 * are not at their default or when the format asks for defaults. The descriptor, childSerializers
 * and both directions must keep the same index order, 0 to 5.
 */
package app.chat

import app.navigation.LoginRedirectSource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ErrorItemSerializer : GeneratedSerializer<ErrorItem> {
    /**
     * Element names become keys in formats such as JSON, so renaming one changes the encoded form
     * that reads and writes depend on.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ai.x.grok.chat.GrokChatComponent.ErrorItem") {
            // isOptional marks the element as optional. Only message and
            // parentResponseId are required.
            element("title", String.serializer().nullable.descriptor, isOptional = true)
            element("message", String.serializer().descriptor)
            element("showIcon", Boolean.serializer().descriptor, isOptional = true)
            element("parentResponseId", String.serializer().descriptor)
            element("action", ErrorAction.serializer().descriptor.nullable, isOptional = true)
            element("loginRedirectSource", LoginRedirectSource.serializer().descriptor.nullable, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 4 and 5 of ErrorItem.childSerializers supply the action and loginRedirectSource
        // serializers. The other four are built directly here, in descriptor index order.
        val typeHierarchy: Array<Lazy<KSerializer<Any>>> = ErrorItem.childSerializers
        return arrayOf(
            String.serializer().nullable,
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            typeHierarchy[4].value.nullable,
            typeHierarchy[5].value.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ErrorItem {
        val descriptor = ErrorItemSerializer.descriptor
        val compositeDecoder = decoder.beginStructure(ErrorItemSerializer.descriptor)
        val typeHierarchy: Array<Lazy<KSerializer<Any>>> = ErrorItem.childSerializers
        // bit mask of the fields read so far
        var seenFields = 0
        var decoding = true
        // These locals hold only what was read. Absent fields keep these starting values, and the
        // mask records which fields were actually present.
        var showIcon = false
        var title: String? = null
        var message: String? = null
        var parentResponseId: String? = null
        var action: ErrorAction? = null
        var loginRedirectSource: LoginRedirectSource? = null
        while (decoding) {
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index outside 0 to 5
            // throws SerializationException.
            val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    title = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        title
                    )
                    // Each bit is 1 shl the element index: title 1, message 2, showIcon 4,
                    // parentResponseId 8, action 16, loginRedirectSource 32. For example, input
                    // holding only message and parentResponseId gives 2 or 8 = 10.
                    seenFields = seenFields or 1
                }

                1 -> {
                    message = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }

                2 -> {
                    showIcon = compositeDecoder.decodeBooleanElement(descriptor, 2)
                    seenFields = seenFields or 4
                }

                3 -> {
                    parentResponseId = compositeDecoder.decodeStringElement(descriptor, 3)
                    seenFields = seenFields or 8
                }

                4 -> {
                    // The cast is needed because the lazy serializers are typed as
                    // KSerializer<Any>.
                    action = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        typeHierarchy[4].value,
                        action
                    ) as ErrorAction?
                    seenFields = seenFields or 16
                }

                5 -> {
                    loginRedirectSource = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        typeHierarchy[5].value,
                        loginRedirectSource
                    ) as LoginRedirectSource?
                    seenFields = seenFields or 32
                }

                else -> throw SerializationException("An unknown element index $decodeElementIndex")
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask goes first, ahead of the field values in descriptor order.
        return ErrorItem(seenFields, title, message, showIcon, parentResponseId, action, loginRedirectSource)
    }

    override fun serialize(encoder: Encoder, value: ErrorItem) {
        val errorItem = value
        val descriptor = ErrorItemSerializer.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val shouldEncodeTitle = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        val title = errorItem.title
        // A null title is left out unless the format encodes defaults.
        if (shouldEncodeTitle || title != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                title
            )
        }
        // message has no skip check and is written every time.
        compositeEncoder.encodeStringElement(descriptor, 1, errorItem.message)
        val shouldEncodeShowIcon = compositeEncoder.shouldEncodeElementDefault(descriptor, 2)
        val showIcon = errorItem.showIcon
        // A true showIcon is left out unless the format encodes defaults; false is always written.
        if (shouldEncodeShowIcon || !showIcon) {
            compositeEncoder.encodeBooleanElement(descriptor, 2, showIcon)
        }
        // parentResponseId, like message, is written every time.
        compositeEncoder.encodeStringElement(descriptor, 3, errorItem.parentResponseId)
        val shouldEncodeAction = compositeEncoder.shouldEncodeElementDefault(descriptor, 4)
        val typeHierarchy: Array<Lazy<KSerializer<Any>>> = ErrorItem.childSerializers
        val action = errorItem.action
        // action and loginRedirectSource follow the same rule as title: null is skipped unless
        // defaults are requested.
        if (shouldEncodeAction || action != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                4,
                typeHierarchy[4].value,
                action
            )
        }
        val shouldEncodeLoginRedirect = compositeEncoder.shouldEncodeElementDefault(descriptor, 5)
        val loginRedirectSource = errorItem.loginRedirectSource
        if (shouldEncodeLoginRedirect || loginRedirectSource != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                5,
                typeHierarchy[5].value,
                loginRedirectSource
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
