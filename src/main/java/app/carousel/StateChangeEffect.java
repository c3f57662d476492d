/*
 * Coroutine body that reacts to a change in a boolean held in stateHolder. Each run compares the
 * stored value with newValue. When it drops from true to false, enabled is set and content is a
 * SlotContentSubtype, it runs the Action held in onCollapse and then the one in onExpand. It then
 * writes newValue into stateHolder, so the next run compares against it. create copies the
 * captured values into a fresh instance for a new continuation. invoke builds that instance and
 * runs invokeSuspend once, which never suspends.
 */
package app.carousel;

import kotlinx.coroutines.CoroutineScope;

import app.imagefeed2.InputMode;
import app.imagefeed2.SlotContentSubtype;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import coroutines.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import actions.Action;

public final class StateChangeEffect extends SuspendLambda implements Function2 {
    public final boolean newValue;
    public final boolean enabled;
    public final InputMode content;
    public final MutableState stateHolder;
    public final MutableState onCollapse;
    public final MutableState onExpand;

    public StateChangeEffect(boolean z, boolean z2, InputMode inputMode, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.newValue = z;
        this.enabled = z2;
        this.content = inputMode;
        this.stateHolder = mutableState;
        this.onCollapse = mutableState2;
        this.onExpand = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateChangeEffect(this.newValue, this.enabled, this.content, this.stateHolder, this.onCollapse, this.onExpand, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        StateChangeEffect stateChangeEffect = (StateChangeEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stateChangeEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resumed result holds a failure, before any state is read or written.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.stateHolder;
        boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
        boolean z = this.newValue;
        // Only a stored true meeting a false newValue qualifies; false to true, or an unchanged
        // value, just records newValue.
        if (booleanValue && !z) {
            // Both actions are read from their states at this moment, so whichever Action is
            // stored now runs, onCollapse's first.
            if (this.enabled && (this.content instanceof SlotContentSubtype)) {
                ((Action) this.onCollapse.getValue()).invoke();
                ((Action) this.onExpand.getValue()).invoke();
            }
        }
        // Written whether or not the actions ran, so a later run sees this value as the previous
        // one.
        mutableState.setValue(Boolean.valueOf(z));
        return Unit.INSTANCE;
    }
}
