package autofill

import app.grok.voice.VoiceModePermissionRationale

/**
 * Voice mode's throttle for opening the app's settings screen: for each kind of permission
 * rationale (microphone, notifications), at most once within [windowSeconds] seconds, so two
 * requests in a row (notifications, then the microphone) or a double tap open it once.
 */
class AutofillHost(private val windowSeconds: Int) {
    private val lastOpened = HashMap<Class<*>, Long>()

    fun shouldOpenSettings(rationale: VoiceModePermissionRationale): Boolean = synchronized(lastOpened) {
        val now = System.currentTimeMillis()
        val last = lastOpened[rationale.javaClass]
        if (last != null && now - last < windowSeconds * 1000L) return false
        lastOpened[rationale.javaClass] = now
        true
    }
}
