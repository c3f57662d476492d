/*
 * Saved state for a suspended ChatController.handleStreamEvent call; on resume it records the
 * result, sets the top bit of label and calls handleStreamEvent again with null and itself.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import coroutines.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatController owner;

    public OwnerContinuation(ChatController chatController, Continuation continuation) {
        super(continuation);
        this.owner = chatController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.handleStreamEvent(null, this);
    }
}
