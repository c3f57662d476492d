package app.grok.voice

import android.Manifest
import permission.Permission

/**
 * The kinds of permission voice mode asks for. Each kind's settings screen is chosen by ordinal
 * (PermissionRationaleHandler), so the order stays: microphone, location, notifications, camera.
 */
public enum class PermissionType(public val manifestName: String) {
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),
    CAMERA(Manifest.permission.CAMERA),
}

/** The permission a nudge asks for. */
internal fun requiredPermission(rationale: VoiceModePermissionRationale): Permission = when (rationale) {
    is VoiceModePermissionRationale.Microphone -> Permission.RECORD_AUDIO
    is VoiceModePermissionRationale.Notifications -> Permission.POST_NOTIFICATIONS
}

/** The permissions to request for the given nudges, in their order. */
internal fun toRequestList(rationales: List<VoiceModePermissionRationale>): List<PermissionType> = rationales.map {
    when (it) {
        is VoiceModePermissionRationale.Microphone -> PermissionType.RECORD_AUDIO
        is VoiceModePermissionRationale.Notifications -> PermissionType.NOTIFICATIONS
    }
}
