/*
 * Suspends until the manager's state is Idle, returning at once if it already is, and wraps any
 * exception thrown while waiting in the returned Result.
 */
package app.imagine.socket

import kotlin.coroutines.EmptyCoroutineContext
import results.suspendRunCatching as runSuspendCatching
import kotlinx.coroutines.flow.first

class SessionStateCollector(
    private val manager: ImagineSocketManager,
) {
    suspend fun collect(): Result<Unit> {
    val switched = runSuspendCatching(EmptyCoroutineContext) {
      manager.state.first { state -> state == ConnectionState.Idle }
      Unit
    }
    return switched
  }
}
