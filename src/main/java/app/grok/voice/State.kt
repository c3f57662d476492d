/*
 * Serializable component state holding at most one permission rationale as the visible nudge, null
 * by default.
 */
package app.grok.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.x.grok.voice.GrokVoiceComponent.State")
public data class State(
    val visibleVoiceModePermissionNudge: app.grok.voice.VoiceModePermissionRationale? = null,
)
