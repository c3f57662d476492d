/*
 * Keeps flag, response, source and result while ChatController.handleImageResponse is suspended;
 * on resume it records the value, sets label's top bit and calls handleImageResponse with two
 * nulls and itself.
 */
package app.chat;

import coroutines.ContinuationImpl;

import grok_api.AddResponseResponse;

import settings.ChatSettings;

public final class SendContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public AddResponseResponse response;
    public ChatSettings source;
    public int label;
    public final ChatController owner;

    public SendContinuation(ChatController chatController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return owner.handleImageResponse(null, null, this);
    }
}
