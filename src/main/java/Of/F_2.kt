// Hands on to kotlinx.coroutines: a block run after a delay (the library keeps its default delay internal).
package Of

import java.lang.Runnable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object F_2 {
    @JvmField
    val a = DefaultDelay()

    class DefaultDelay {
        /** Runs [block] once [timeMillis] have passed, on the default dispatcher; disposing the handle drops it. */
        @Suppress("UNUSED_PARAMETER")
        fun m(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
            val job = CoroutineScope(Dispatchers.Default).launch {
                delay(timeMillis)
                block.run()
            }
            return DisposableHandle { job.cancel() }
        }
    }
}
