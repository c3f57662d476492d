// Hands on to kotlinx.coroutines.runInterruptible: the block of runInterruptible's context switch.
package Of

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runInterruptible

/** Runs [block] in the coroutine's context, a cancellation interrupting its thread. */
class g0_2(private val block: () -> Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = runInterruptible(block = block)
}
