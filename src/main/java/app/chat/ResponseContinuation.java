/*
 * Holds the ChatSettings, AddResponseResponse and value across a suspension of
 * ChatController.processResponse; resuming stores the value, sets label's top bit and re-enters
 * processResponse with two nulls, so these fields must carry the data.
 */
package app.chat;

import coroutines.ContinuationImpl;

import grok_api.AddResponseResponse;

import settings.ChatSettings;

public final class ResponseContinuation extends ContinuationImpl {
    public ChatSettings source;
    public Object value;
    public AddResponseResponse response;
    public int label;
    public final ChatController owner;

    public ResponseContinuation(ChatController chatController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return owner.processResponse(null, null, this);
    }
}
