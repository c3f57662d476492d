/*
 * Holds whether media is available and an optional reason. The serializer-only constructor turns
 * the seen bit mask into checks, and the companion array lazily builds element serializers by
 * index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package media.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MediaAvailabilitySerializer::class)
data class MediaAvailability(
    val isMediaAvailable: Boolean = true,
    val mediaUnavailabilityReason: MediaUnavailabilityReason? = null,
) {
    // Used by the deserializer; seen holds one bit per property that was read.
    constructor(seen: Int, isMediaAvailable: Boolean, mediaUnavailabilityReason: MediaUnavailabilityReason?) : this(
        isMediaAvailable.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, MediaAvailabilitySerializer.descriptor) },
        if ((seen and 2) == 0) null else mediaUnavailabilityReason,
    )

    companion object {
        @JvmField
        val lazySerializers: Array<Lazy<Any?>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(0))
        )
    }
}
