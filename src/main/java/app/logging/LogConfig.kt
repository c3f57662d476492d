// Hands on to the app's log (logging.LogRegistry): the voice room's log takes every level; the app's writers filter.
package app.logging

object LogConfig {
    val minLevel: LogLevel
        get() = LogLevel.DEBUG
}
