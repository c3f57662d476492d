package app.feedback

import logging.LogLevel
import logging.LogRegistry

/**
 * Reports the app's analytics events. Each event goes to the app's log at Info level, as its
 * name and properties.
 */
open class GrokAnalyticsTracker {
    open fun track(type: AnalyticsEvent, properties: Map<String, Any?>) {
        val message = "${type.name.lowercase()} $properties"
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Info }
            .forEach { it.info("Analytics", message, null) }
    }

    fun track(type: AnalyticsEvent, vararg properties: Pair<String, Any?>) = track(type, properties.toMap())
}
