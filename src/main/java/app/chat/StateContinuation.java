/*
 * Preserves the strings, Throwable and boolean that ChatController.mapError needs across a
 * suspension; resuming stores the value, sets label's top bit and re-enters mapError with null and
 * this continuation.
 */
package app.chat;

import coroutines.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String email;
    public String token;
    public Throwable retryable;
    public String detail;
    public boolean code;
    public final ChatController owner;

    public StateContinuation(ChatController chatController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.mapError(null, this);
    }
}
