package app.chat;

import base.Unit;

import result.CallResult;

import continuations.Continuation;

import app.conversation.state.ValueCollector;

import intrinsics.CoroutineSingletons;

import scope.ClassNames;
import scope.CoroutineScope;

/**
 * Collector that passes each CallResult to the owner's handleStreamEvent. Both variants behave the
 * same.
 */
public final class EmitCollector implements ValueCollector {
    public final int variant;
    public final CoroutineScope lifecycle;
    public final ChatController owner;

    public EmitCollector(CoroutineScope lifecycle, ChatController chatController, int i) {
        this.variant = i;
        this.lifecycle = lifecycle;
        this.owner = chatController;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        switch (variant) {
            case 0:
                {
                    CallResult callResult = (CallResult) object;
                    // ensureActive is called on the lifecycle scope before each event is handled.
                    ClassNames.ensureActive(lifecycle);
                    Object result = ChatController.handleStreamEvent(owner, callResult, continuation);
                    // The suspended marker passes through unchanged so the caller can suspend. Any
                    // other result becomes Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    CallResult callResult = (CallResult) object;
                    ClassNames.ensureActive(lifecycle);
                    Object result = ChatController.handleStreamEvent(owner, callResult, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
