/*
 * Three-argument coroutine body taking a ValueCollector, a Throwable and a Continuation, which
 * clears one flag in a ChatController's uiState. invoke builds a fresh instance with the same
 * variant and runs invokeSuspend at once, and neither the collector nor the Throwable is read.
 * Both variants apply the identical update.
 */
package app.chat;

import app.service.ComposeUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import coroutines.SuspendLambda;

import app.conversation.state.MutableStateFlow;
import app.conversation.state.ValueCollector;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function3;

public final class ErrorSuspendLambda extends SuspendLambda implements Function3 {
    public final int variant;
    public final ChatController owner;

    public ErrorSuspendLambda(ChatController chatController, Continuation continuation, int i) {
        super(3, continuation);
        this.variant = i;
        this.owner = chatController;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int variant = this.variant;
        ValueCollector collector = (ValueCollector) object;
        Throwable throwable = (Throwable) object2;
        Continuation continuation = (Continuation) object3;
        switch (variant) {
            case 0:
                {
                    ErrorSuspendLambda lambda = new ErrorSuspendLambda(owner, continuation, 0);
                    Unit unit = Unit.INSTANCE;
                    // invokeSuspend's return value is discarded and Unit is returned, so the
                    // caller never suspends on this body.
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ErrorSuspendLambda lambda = new ErrorSuspendLambda(owner, continuation, 1);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Unit unit = Unit.INSTANCE;
        ChatController chatController = this.owner;
        switch (variant) {
            case 0:
                {
                    Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ComposeUtilsKt.throwIfFailure(object);
                    // The loop ends only when compareAndSet reports success, and each attempt
                    // builds its copy from the value read in that same attempt, so a value changed
                    // by another writer between read and set is read again and retried.
                    MutableStateFlow uiState = chatController.uiState;
                    Object value;
                    // Retry until a copy with the fourth property set to false is stored
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ChatState.copy((ChatState) value, null, null, null, false, null, false, false, false, false, false,
                            false, null, 65527))) {}
                    return unit;
                }
            default:
                {
                    Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ComposeUtilsKt.throwIfFailure(object);
                    // Same retried update as variant 0, on the same uiState field of the owner.
                    MutableStateFlow uiState = chatController.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ChatState.copy((ChatState) value, null, null, null, false, null, false, false, false, false, false,
                            false, null, 65527))) {}
                    return unit;
                }
        }
    }
}
