@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package media.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The deserializer's constructor throws a missing-field error when bit 0 is clear, but an explicit
 * null owner is accepted.
 */
@Serializable(with = CopyrightViolationSerializer::class)
data class CopyrightViolation(val copyrightOwner: String?) : MediaUnavailabilityReason() {
    // Used by the deserializer; bit 0 of seen marks copyrightOwner as read.
    constructor(seen: Int, copyrightOwner: String?) : this(
        copyrightOwner.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, CopyrightViolationSerializer.descriptor) }
    )
}
