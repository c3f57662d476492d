package concurrency

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.LogRegistry

/** The dispatchers the feed's work runs on. */
class DispatcherProvider(val io: CoroutineDispatcher = Dispatchers.IO)

/** Launches [block]; its failure is logged instead of cancelling the scope. */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Error }
            .forEach { it.error("launchSafely", e, "Job failed: ${e.message}") }
    }
}
