package app.grok.voice

import com.arkivanov.essenty.lifecycle.Lifecycle

/**
 * Voice mode's two observers of its component's lifecycle, told apart by [index]: 0, on resume,
 * rechecks the permissions (they may have changed in the settings) and joins a session that was
 * waiting for the microphone; 1, on destroy, ends the session.
 */
internal class LifecycleObserver(
    private val lifecycle: Lifecycle,
    private val controller: VoiceModeController,
    private val index: Int,
) : Lifecycle.Callbacks {
    override fun onResume() {
        if (index == 0) controller.reconnect(includeDisconnected = false)
    }

    override fun onDestroy() {
        if (index == 1) {
            lifecycle.unsubscribe(this)
            controller.session.disconnect(DisconnectReason.Screen)
        }
    }
}
