/*
 * Runs work in a child coroutine and keeps its exception from reaching the scope by writing it to
 * each log writer that takes errors.
 */
package app.conversation

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LogException
import logging.LogLevel
import logging.LogRegistry

/** Launches [block]; a failure goes to the log instead of the scope. */
fun CoroutineScope.launchCatching(block: suspend CoroutineScope.() -> Unit): Job =
    launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val error = LogException(LogRegistry.format(null, "Launched work failed"), e)
            LogRegistry.writers.values
                .filter { it.minLevel <= LogLevel.Error }
                .forEach { it.error(null, error, "Launched work failed") }
        }
    }
