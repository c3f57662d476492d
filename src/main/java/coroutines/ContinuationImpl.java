// Hands on to kotlin.coroutines.Continuation: the public-API form of the stdlib's internal ContinuationImpl.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Frame of a suspend function's state machine. A resume goes through the context's interceptor (its
 * dispatcher) and re-enters invokeSuspend; a finished frame completes the frame that called it.
 */
public abstract class ContinuationImpl implements Continuation<Object> {
    private final Continuation completion;

    public ContinuationImpl(Continuation<?> completion) {
        this.completion = completion;
    }

    /** Runs the state machine from its label with the raw result of the last suspension. */
    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = getContext();
        ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            step(result);
            return;
        }
        interceptor.interceptContinuation(new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object dispatched) {
                step(dispatched);
            }
        }).resumeWith(result);
    }

    final void step(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable exception) {
            outcome = Completions.failureOf(exception);
        }
        // A caller frame of this kind runs on at once, on this thread, as a stdlib frame does.
        if (completion instanceof ContinuationImpl) {
            ((ContinuationImpl) completion).step(outcome);
        } else {
            completion.resumeWith(outcome);
        }
    }
}
