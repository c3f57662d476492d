package app.compose.lambdas

import androidx.compose.runtime.MutableState
import app.chat.ContainerState
import kotlinx.coroutines.delay

/**
 * Coroutine body: when [owner] allows it and [source] is set, refreshes [state] with the current time every second.
 * Use [run] to execute this body.
 */
class PollLoop(
    val owner: ContainerState,
    val source: kotlinx.datetime.Instant?,
    val state: MutableState<kotlinx.datetime.Instant?>,
) {
    suspend fun run() {
        // Checked once; after the first tick the loop never rechecks owner and runs until the
        // coroutine is cancelled.
        if (!owner.isRunning() || source == null) return
        // Initial delay before the first tick
        delay(1000L)
        while (true) {
            // The first value arrives one second after start, then once per second.
            val now = kotlinx.datetime.Clock.System.now()
            state.value = now
            delay(1000L)
        }
    }
}
