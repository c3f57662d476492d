@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package media.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** A media item's width over its height. */
@Serializable(with = AspectRatioSerializer::class)
data class AspectRatio(val value: Float) {
    // Used by the deserializer; bit 0 of seen marks value as read.
    constructor(value: Float, seen: Int) : this(value) {
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, AspectRatioSerializer.descriptor)
    }
}
