package app.ui.compose;

import backpress.BackPressHandler;

import kotlin.jvm.functions.Function0;

import runtime.ObservableValue;

/**
 * Reads its action from observable state at press time, so the latest callback runs. The value
 * must be a non-null Function0.
 */
public final class BackCallback extends BackPressHandler {
    public final ObservableValue stateOfCallback;

    public BackCallback(ObservableValue stateOfCallback, boolean enabled) {
        super(enabled);
        this.stateOfCallback = stateOfCallback;
    }

    @Override
    public void onPressed() {
        ((Function0) this.stateOfCallback.getValue()).invoke();
    }
}
