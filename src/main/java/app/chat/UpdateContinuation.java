/*
 * Carries a SharedStateFlow, a Set, a ChatState, a response and a spare value through a suspension
 * of ChatController.handleResponseChunk. Resuming saves the result, sets label's top bit and calls
 * handleResponseChunk with null and itself, so the chunk data lives in these fields.
 */
package app.chat;

import coroutines.ContinuationImpl;

import flow.SharedStateFlow;

import grok_api.AddResponseResponse;

import java.util.Set;

public final class UpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SharedStateFlow state;
    public Set set;
    public Object value;
    public ChatState uiState;
    public AddResponseResponse response;
    public final ChatController owner;

    public UpdateContinuation(ChatController chatController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return owner.handleResponseChunk(null, this);
    }
}
