/*
 * Starts one background connect-and-retry job for the shared socket manager and runs each
 * connection attempt. launch() and each attempt take manager.mutex, and an attempt holds it while
 * awaiting the connection, so other holders of that lock wait for the attempt to end.
 */
package app.imagine.socket

import app.feedback.AnalyticsEvent
import app.retry.Backoff as RetryBackoff
import logging.LogLevel
import logging.LogRegistry
import kotlin.time.TimeSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ConnectLauncher(
    private val manager: ImagineSocketManager,
) {
    private val tag = "SharedImagineSocketMgr"

    suspend fun launch() {
        withContext(manager.dispatcher) {
            manager.mutex.withLock {
                val job = manager.retryJob
                // A job starts only if none exists or the previous one is no longer active, so
                // calls made while one runs do nothing.
                if (job == null || !job.isActive) {
                    manager.retryJob?.cancel()
                    manager.retryJob = manager.scope.launch { connectWithRetry() }
                }
            }
        }
    }

    // Tries up to three times, waiting between failed attempts; the last attempt is not followed by a delay.
    private suspend fun connectWithRetry() {
        val backoff = RetryBackoff()
        val maxAttempts = 3
        for (attempt in 0 until maxAttempts - 1) {
            val result = attemptConnection(attempt)
            if (result.isSuccess) {
                return
            }
            delay(backoff.nextDelayMillis())
        }
        attemptConnection(maxAttempts - 1)
    }

    private suspend fun attemptConnection(attempt: Int): Result<Unit> {
        val start = TimeSource.Monotonic.markNow()
        return manager.mutex.withLock {
            // An Idle state makes the attempt report success at once, without logging, touching
            // the session or recording analytics, and connectWithRetry() then stops.
            if (manager.state.value == ConnectionState.Idle) {
                return@withLock Result.success(Unit)
            }
            val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
            val message = "Attempting connection (attempt " + (attempt + 1) + ")"
            for (sink in sinks) {
                sink.debug(tag, message, null)
            }
            manager.state.value = ConnectionState.Connecting
            manager.session.connect(manager.listener)
            // The result of awaitConnection() becomes the attempt's result; only on success are
            // the elapsed time since start and the zero-based attempt index sent as analytics.
            manager.awaitConnection().onSuccess {
                manager.analytics.track(
                    AnalyticsEvent.IMAGE_FEED_SOCKET_CONNECTION,
                    "millis" to start.elapsedNow().inWholeMilliseconds.toString(),
                    "retry" to attempt.toString(),
                )
            }
        }
    }
}
