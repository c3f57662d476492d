package app.chat

import app.navigation.LoginRedirectSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/** The error shown under a chat item: its texts, the response it belongs to, and what the user can do. */
@Serializable(with = ErrorItemSerializer::class)
data class ErrorItem(
    val title: String? = null,
    val message: String,
    val showIcon: Boolean = true,
    val parentResponseId: String,
    val action: ErrorAction? = null,
    val loginRedirectSource: LoginRedirectSource? = null,
) {
    /** The decoder's constructor: [seen] has a bit for each element read (title 1, message 2, ...). */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, title: String?, message: String?, showIcon: Boolean, parentResponseId: String?, action: ErrorAction?, loginRedirectSource: LoginRedirectSource?) : this(
        if (seen and 1 != 0) title else null,
        if (seen and 2 != 0) message!! else throw MissingFieldException(listOf("message"), ErrorItemSerializer.descriptor.serialName),
        if (seen and 4 != 0) showIcon else true,
        if (seen and 8 != 0) parentResponseId!! else throw MissingFieldException(listOf("parentResponseId"), ErrorItemSerializer.descriptor.serialName),
        if (seen and 16 != 0) action else null,
        if (seen and 32 != 0) loginRedirectSource else null,
    )

    companion object {
        /** The serializers of the six elements, in their order. */
        @Suppress("UNCHECKED_CAST")
        val childSerializers: Array<Lazy<KSerializer<Any>>> = arrayOf(
            lazy { String.serializer() }, lazy { String.serializer() }, lazy { Boolean.serializer() },
            lazy { String.serializer() }, lazy { ErrorAction.serializer() }, lazy { LoginRedirectSource.serializer() },
        ) as Array<Lazy<KSerializer<Any>>>
    }
}
