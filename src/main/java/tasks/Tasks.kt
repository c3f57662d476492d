// Hands on to kotlinx.coroutines.delay, for state machines that pass their own continuation.
package tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object Tasks {
    /** Waits [timeMillis], then resumes [continuation]; returns COROUTINE_SUSPENDED or, if it did not suspend, Unit. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun delay(timeMillis: Long, continuation: Continuation<*>): Any? =
        delayFor.startCoroutineUninterceptedOrReturn(timeMillis, continuation as Continuation<Unit>)

    private val delayFor: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }
}
