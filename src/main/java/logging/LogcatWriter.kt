/*
 * Prints each message to logcat at the Log priority that matches its level, under its tag, or
 * "app" when the tag is null.
 */
package logging

import android.util.Log

/** Writes the app's log to Android's log (logcat). */
class LogcatWriter(minLevel: LogLevel) : LogWriter(minLevel) {
    override fun log(level: LogLevel, tag: String?, message: String?, throwable: Throwable?) {
        val priority = when (level) {
            LogLevel.Debug -> Log.DEBUG
            LogLevel.Info -> Log.INFO
            LogLevel.Warn -> Log.WARN
            LogLevel.Error -> Log.ERROR
        }
        // Null parts are left out, so a message with a throwable gives "message\ntrace", and with
        // neither the line is empty.
        val text = listOfNotNull(message, throwable?.let(Log::getStackTraceString)).joinToString("\n")
        Log.println(priority, tag ?: "app", text)
    }
}
