/*
 * Suspension state for ChatComposablesKt.canOpenAttachment; resuming stores the result, sets
 * label's top bit and re-enters the function with two nulls and this continuation.
 */
package app.imagecheck;

import app.ui.compose5.ChatComposablesKt;

import kotlin.coroutines.Continuation;

import coroutines.ContinuationImpl;

public final class DetectFormatContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public DetectFormatContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return ChatComposablesKt.canOpenAttachment(null, null, this);
    }
}
