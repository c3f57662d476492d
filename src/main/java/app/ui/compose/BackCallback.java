/*
 * Back-press callback that, on each press, reads the current value of the given Compose State and
 * invokes it as a zero-argument function, so the latest action runs without re-registering the
 * callback.
 */
package app.ui.compose;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

public final class BackCallback extends OnBackPressedCallback {
    public final State stateOfCallback;

    public BackCallback(State stateOfCallback, boolean enabled) {
        super(enabled);
        this.stateOfCallback = stateOfCallback;
    }

    @Override
    public void handleOnBackPressed() {
        ((Function0) this.stateOfCallback.getValue()).invoke();
    }
}
