/*
 * Runs the permission nudge. An unconfirmed voice setting is reported through the callbacks
 * without stopping the flow. A session then starts only if hasCapture is true; null and false each
 * get their own callback.
 */
package app.grok.voice

public final class PermissionNudgeFlow(
    private val controller: app.grok.voice.VoiceModeController,
) {
    suspend operator fun invoke() {
        if (!this.controller.voiceSettings.isConfirmed()) {
            this.controller.callbacks.onNotConfirmed()
        }
        when (this.controller.navigator.hasCapture()) {
            null -> this.controller.callbacks.onCaptureUnavailable()
            true -> controller.startVoiceSession()
            false -> this.controller.callbacks.onCaptureDenied()
        }
    }
}
