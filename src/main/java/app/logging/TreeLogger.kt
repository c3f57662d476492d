// Hands on to the app's log (logging.LogRegistry): the voice room's messages go to the app's writers.
package app.logging

import logging.LogRegistry

object TreeLogger {
    private const val TAG = "VoiceRoom"

    /** How many writers the app's log has. */
    fun treeCount(): Int = LogRegistry.writers.size

    /** Writes [message] to the writers that take Debug. */
    fun debug(throwable: Throwable?, message: String?) {
        LogRegistry.writers.values
            .filter { it.minLevel <= logging.LogLevel.Debug }
            .forEach { it.debug(TAG, message, throwable) }
    }
}
