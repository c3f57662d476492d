package app.feedback

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import logging.LogLevel
import logging.LogRegistry

/**
 * Reports the app's analytics events. Each event goes to the app's log at Info level, as its
 * name and properties.
 */
open class GrokAnalyticsTracker {
    open fun track(type: AnalyticsEvent, properties: Map<String, Any?>) {
        report("${type.name.lowercase()} $properties")
    }

    fun track(type: AnalyticsEvent, vararg properties: Pair<String, Any?>) = track(type, properties.toMap())

    /** Start times of the running active-time spans: the app's (false) and the image tab's (true). */
    private val activeSince = ConcurrentHashMap<Boolean, Long>()

    /** Starts counting the time the app (or, with [imagine], the image tab) is in the foreground. */
    fun startActiveMsTracking(imagine: Boolean) {
        activeSince[imagine] = SystemClock.elapsedRealtime()
    }

    /** Ends the running span and reports its length in milliseconds to the log. */
    fun stopActiveMsTracking(imagine: Boolean) {
        val start = activeSince.remove(imagine) ?: return
        report("${if (imagine) "imagine_active_ms" else "active_ms"} ${SystemClock.elapsedRealtime() - start}")
    }

    fun startTrackingImagineActiveMs() = startActiveMsTracking(true)

    fun stopTrackingImagineActiveMs() = stopActiveMsTracking(true)

    /** Writes [message] to the log writers that take Info. */
    private fun report(message: String) {
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Info }
            .forEach { it.info("Analytics", message, null) }
    }
}
