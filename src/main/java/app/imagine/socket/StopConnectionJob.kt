/*
 * Stops the shared connection on request under manager.mutex, so it waits for any running
 * connection attempt to release the lock.
 */
package app.imagine.socket

import logging.LogLevel
import logging.LogRegistry

class StopConnectionJob(
    private val manager: ImagineSocketManager,
) {
    private val tag = "SharedImagineSocketMgr"

    suspend fun stop() {
        manager.mutex.lock()
        try {
            val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
            val message = "Connection stop requested. Count: " + manager.state.subscriptionCount.value
            for (sink in sinks) {
                sink.debug(tag, message, null)
            }
            // The retry job is cancelled and cleared on each call, but the session is closed and
            // the state set to Disconnected only when the state is Idle.
            manager.retryJob?.cancel()
            manager.retryJob = null
            if (manager.state.value == ConnectionState.Idle) {
                val stopSinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
                for (sink in stopSinks) {
                    sink.debug(tag, "Stopping shared WebSocket connection", null)
                }
                manager.session.close()
                manager.state.value = ConnectionState.Disconnected
            }
        } finally {
            manager.mutex.unlock()
        }
    }
}
