// Hands on to kotlin.coroutines.Continuation: the public-API form of the stdlib's internal SuspendLambda.
package coroutines

import kotlin.coroutines.Continuation

/**
 * Suspend lambda: invoke makes a fresh frame with create and runs it; a coroutine builder sees it
 * as a plain function of [arity] + 1 arguments (the last is the continuation).
 */
abstract class SuspendLambda(val arity: Int, completion: Continuation<*>?) : ContinuationImpl(completion) {
    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
