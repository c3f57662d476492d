/*
 * Coroutine body that reads the current values of two MutableState holders and passes the text of
 * the second to the function held by the first. create copies both holders into a fresh instance
 * with a new continuation. invoke builds such an instance and runs invokeSuspend on it at once,
 * and that body makes no suspending call.
 */
package app.ui4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.MutableState;

import app.service.ComposeUtilsKt;

public final class StateCollectorCoroutine extends coroutines.SuspendLambda implements Function2 {
	public final MutableState uiState;
	public final MutableState settings;

	public StateCollectorCoroutine(MutableState uiState, MutableState settings, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.uiState = uiState;
		this.settings = settings;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
		// The new instance shares the same two MutableState objects, so it reads their values when
		// it runs rather than when it was created.
		return new StateCollectorCoroutine(this.uiState, this.settings, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// A fresh instance runs the body, and whatever invokeSuspend returns is discarded in
		// favour of kotlin.Unit.
		StateCollectorCoroutine coroutine = (StateCollectorCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
		// uiState must hold a Function1 and settings a TextFieldState.
		ComposeUtilsKt.throwIfFailure(result);
		((Function1) this.uiState.getValue()).invoke(((TextFieldState) this.settings.getValue()).getText().toString());
		// This point is reached only after throwIfFailure has passed and the callback has
		// returned; an exception from either propagates instead.
		return df.J_2.a;
	}

}
