package app.compose.state

import F2.M1_2

import java.util.concurrent.CancellationException

/**
 * Runs [block] again and again while [originalContext] is active, waiting for the Final pass after each run.
 * A cancellation is rethrown only once [originalContext] is no longer active.
 */
class RetryingSuspendLambda(
    val originalContext: kotlin.coroutines.CoroutineContext,
    val block: suspend U3.M_2.() -> Unit,
) : suspend (U3.M_2) -> Unit {

    override suspend fun invoke(scope: U3.M_2) {
        // The loop ends once originalContext is no longer active, whether block returned normally
        // or was cancelled.
        while (Of.D_2.y(originalContext)) {
            try {
                scope.block()
                M1_2.c(scope, U3.m_2.Final)
            } catch (e: CancellationException) {
                // A cancellation while originalContext is still active only ends this run; the
                // loop waits for Final and starts block again.
                if (!Of.D_2.y(originalContext)) {
                    throw e
                }
                M1_2.c(scope, U3.m_2.Final)
            }
        }
    }
}
