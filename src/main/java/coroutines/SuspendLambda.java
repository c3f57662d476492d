// Hands on to kotlin.coroutines.Continuation: the public-API form of the stdlib's internal SuspendLambda.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;

/**
 * Suspend lambda: invoke makes a fresh frame with create and runs it; a coroutine builder sees it
 * as a plain function of arity + 1 arguments (the last is the continuation).
 */
public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase<Object> {
    private final int arity;

    public SuspendLambda(int arity, Continuation<?> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    public Continuation<?> create(Object value, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
