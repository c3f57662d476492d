package results

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext

/** Runs [block] in [context] and catches its failure into the result; a cancellation is passed on. */
suspend fun <T> suspendRunCatching(context: CoroutineContext, block: suspend () -> T): Result<T> =
    try {
        Result.success(withContext(context) { block() })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
