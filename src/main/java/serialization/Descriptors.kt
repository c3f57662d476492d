// Hands on to kotlinx.serialization.descriptors: PrimitiveSerialDescriptor.
package serialization

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object Descriptors {
    /**
     * PrimitiveSerialDescriptor throws IllegalArgumentException on a blank serialName, so callers
     * must pass a non-blank name for each primitive descriptor they build.
     */
    @JvmStatic
    fun primitive(serialName: String, kind: PrimitiveKind): SerialDescriptor = PrimitiveSerialDescriptor(serialName, kind)
}
