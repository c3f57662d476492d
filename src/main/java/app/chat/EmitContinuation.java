/*
 * Suspension state for ChatFlowCollector.emit; resuming re-enters emit with a null value and this
 * continuation, so label and result carry the progress.
 */
package app.chat;

import collectors.ChatFlowCollector;

import kotlin.coroutines.Continuation;

import coroutines.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatFlowCollector emitter;

    public EmitContinuation(ChatFlowCollector chatFlowCollector, Continuation continuation) {
        super(continuation);
        this.emitter = chatFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves its lower bits unchanged.
        this.label |= 0x80000000;
        return this.emitter.emit(null, this);
    }
}
