/*
 * Wraps a request id string, and its toString returns that string unchanged.
 */
package app.image.model

import kotlinx.serialization.Serializable

@Serializable(with = RequestIdSerializer::class)
@JvmInline
value class RequestId(val value: String) {

    override fun toString(): String = value
}
