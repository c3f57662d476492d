/*
 * Serializable voice option with five values and no defaults, so decoding needs all of them,
 * stored under the serial name ai.x.grok.voice.VoiceConfig.
 */
package app.grok.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.x.grok.voice.VoiceConfig")
public data class VoiceConfig(
  val id: String,
  val name: String,
  val description: String,
  val disablePersonalities: Boolean,
  val prompt: String,
)
