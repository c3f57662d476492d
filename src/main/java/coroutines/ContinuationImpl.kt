// Hands on to kotlin.coroutines.Continuation: the public-API form of the stdlib's internal ContinuationImpl.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Frame of a suspend function's state machine. A resume goes through the context's interceptor (its
 * dispatcher) and re-enters invokeSuspend with the raw result; a finished frame completes the frame
 * that called it.
 */
abstract class ContinuationImpl(private val completion: Continuation<*>?) : Continuation<Any?> {
    /** Runs the state machine from its label with the raw result (value or failure) of the last suspension. */
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val interceptor = context[ContinuationInterceptor]
        if (interceptor == null) {
            step(result)
        } else {
            interceptor.interceptContinuation(Continuation(context, ::step)).resumeWith(result)
        }
    }

    private fun step(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(RawResult.of(result))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
        // A caller frame of this kind runs on at once, on this thread, as a stdlib frame does.
        @Suppress("UNCHECKED_CAST")
        if (completion is ContinuationImpl) completion.step(outcome) else (completion as Continuation<Any?>).resumeWith(outcome)
    }
}

/** Turns a Result into the raw form a state machine reads: the value, or the failure it wraps. */
internal interface RawResult {
    fun of(result: Result<Any?>): Any?

    companion object : RawResult by RawResults()
}
