/*
 * Suspending check that asks the controller's throttle whether the rationale given at construction
 * should now send the user to system settings.
 */
package app.grok.voice

public final class ObserveRationalesCollector(
    private val controller: app.grok.voice.VoiceModeController,
    private val permissionRationale: app.grok.voice.VoiceModePermissionRationale,
) {
    suspend operator fun invoke(permissions: List<PermissionType>): Boolean {
        return this.controller.throttle.shouldOpenSettings(this.permissionRationale)
    }
}
