/*
 * Envelope that tags a SessionUpdate with its message type. @Required makes the default type be
 * encoded and expected when decoding.
 */
package app.grok.voice

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.x.grok.voice.SessionUpdateWrapper")
internal data class SessionUpdateWrapper(
    @Required val type: String = "session.update",
    val session: SessionUpdate
)
