/*
 * Turn-detection setting whose type is encoded even when left at its default, because of
 * @Required.
 */
package app.grok.voice

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.x.grok.voice.TurnDetection")
internal data class TurnDetection(@Required val type: String = "server_vad")
