/*
 * Settings payload of a session update. Every field defaults to null, so callers fill in only what
 * they change; whether nulls are written depends on the encoder's configuration.
 */
package app.grok.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SessionUpdate(
    @SerialName("voice") val voice: String? = null,
    @SerialName("enable_search") val enable_search: Boolean? = null,
    @SerialName("turn_detection")val turn_detection: TurnDetection? = null,
    @SerialName("instructions") val instructions: String? = null,
    @SerialName("enable_vision") val enable_vision: Boolean? = null
)
