/*
 * Handles a permission rationale. If the permission is not granted, it requests all permissions,
 * reconnects and stops. Otherwise, when the throttle allows, it hides the nudge and opens the
 * settings screen for that permission.
 */
package app.grok.voice

import android.content.Intent

public final class PermissionRationaleHandler(
    private val controller: app.grok.voice.VoiceModeController,
    private val permissionRationale: app.grok.voice.VoiceModePermissionRationale,
) {
    suspend operator fun invoke() {
        // This check, like the settings branch below, requires the controller's permission manager
        // to be a PermissionManagerImpl, because the cast throws for any other type.
        if (!(this.controller.permissions as PermissionManagerImpl).checker.isGranted(requiredPermission(this.permissionRationale))) {
            this.controller.requestAllPermissions(this.permissionRationale)
            // The reconnect also joins a disconnected session, whatever the request returned.
            this.controller.reconnect(includeDisconnected = true)
            // Returning here means a call that requests permissions never also opens settings.
            return
        }
        if (this.controller.throttle.shouldOpenSettings(this.permissionRationale)) {
            this.controller.dismissPermissionNudge()
            val permissionType: PermissionType = when (this.permissionRationale) {
                is VoiceModePermissionRationale.Microphone -> PermissionType.RECORD_AUDIO
                is VoiceModePermissionRationale.Notifications -> PermissionType.NOTIFICATIONS
            }
            val permissionManager = this.controller.permissions as PermissionManagerImpl
            // Opens the system settings screen that belongs to the permission type
            when (permissionType.ordinal) {
                0 -> permissionManager.openAppSettings()
                1 -> {
                    val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                    // Each intent starts only if some activity resolves it, so a device without
                    // that screen does nothing instead of throwing.
                    if (intent.resolveActivity(permissionManager.context.packageManager) != null) {
                        permissionManager.context.startActivity(intent)
                    }
                }
                2 -> {
                    // The package extra points the notification settings screen at this app.
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("android.provider.extra.APP_PACKAGE", permissionManager.context.applicationInfo.packageName)
                    if (intent.resolveActivity(permissionManager.context.packageManager) != null) {
                        permissionManager.context.startActivity(intent)
                    }
                }
                3 -> permissionManager.openAppSettings()
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
