package app.compose.state

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import F2.M1_2

import java.util.concurrent.CancellationException

/**
 * Runs [block] again and again while [originalContext] is active, waiting for the Final pass after each run.
 * A cancellation is rethrown only once [originalContext] is no longer active.
 */
class RetryingSuspendLambda(
    val originalContext: kotlin.coroutines.CoroutineContext,
    val block: suspend AwaitPointerEventScope.() -> Unit,
) : suspend (AwaitPointerEventScope) -> Unit {

    override suspend fun invoke(scope: AwaitPointerEventScope) {
        // The loop ends once originalContext is no longer active, whether block returned normally
        // or was cancelled.
        while (Of.D_2.y(originalContext)) {
            try {
                scope.block()
                M1_2.c(scope, PointerEventPass.Final)
            } catch (e: CancellationException) {
                // A cancellation while originalContext is still active only ends this run; the
                // loop waits for Final and starts block again.
                if (!Of.D_2.y(originalContext)) {
                    throw e
                }
                M1_2.c(scope, PointerEventPass.Final)
            }
        }
    }
}
