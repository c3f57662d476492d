/*
 * Receives CallResult values from a flow and passes each to ChatController.handleStreamEvent, but
 * only while the captured CoroutineScope is still active. variant picks a switch branch; both
 * branches do the same work.
 */
package app.chat;

import kotlin.Unit;

import result.CallResult;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class EmitCollector implements FlowCollector {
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
                    // ensureActive throws CancellationException once lifecycle is cancelled, so no
                    // later result reaches the controller.
                    CoroutineScopeKt.ensureActive(lifecycle);
                    Object result = owner.handleStreamEvent(callResult, continuation);
                    // The suspended marker is passed up so the emitter suspends as well; any other
                    // return value is replaced by Unit.
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            default:
                {
                    CallResult callResult = (CallResult) object;
                    CoroutineScopeKt.ensureActive(lifecycle);
                    Object result = owner.handleStreamEvent(callResult, continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
        }
    }
}
