package app.grok.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The permission nudge voice mode shows: the permission it misses, and whether the system will
 * still ask for it (when permanently denied, only the app's settings can grant it).
 */
@Serializable
@SerialName("ai.x.grok.voice.GrokVoiceComponent.VoiceModePermissionRationale")
public sealed class VoiceModePermissionRationale {
    public abstract val isPermanentlyDenied: Boolean

    @Serializable(with = MicrophoneSerializer::class)
    public data class Microphone(override val isPermanentlyDenied: Boolean) : VoiceModePermissionRationale()

    @Serializable(with = NotificationsRationaleSerializer::class)
    public data class Notifications(override val isPermanentlyDenied: Boolean) : VoiceModePermissionRationale()
}

public typealias FlowContext = VoiceModePermissionRationale
public typealias Microphone = VoiceModePermissionRationale.Microphone
public typealias Notifications = VoiceModePermissionRationale.Notifications
