/*
 * Serializable inline wrapper for an image id; toString returns the bare string.
 */
package app.image.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ImageId(val value: String) {
    override fun toString(): String = value

    companion object
}
