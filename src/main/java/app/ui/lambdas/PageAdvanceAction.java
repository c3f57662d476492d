/*
 * Raises a ChatState counter by 2 on each call. Variant 0 and the default path do the same thing,
 * so a value of 4 becomes 6.
 */
package app.ui.lambdas;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import runtime.ChatState;
import runtime.StateRef;

public final class PageAdvanceAction implements Function0 {
    public final int variant;
    /**
     * Must actually be a ChatState, or invoke throws ClassCastException.
     */
    public final StateRef source;

    public PageAdvanceAction(StateRef state, int variant) {
        this.variant = variant;
        this.source = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                ChatState state = (ChatState) source;
                state.set(state.get() + 2);
                return Unit.INSTANCE;
            default:
                state = (ChatState) source;
                state.set(state.get() + 2);
                return Unit.INSTANCE;
        }
    }
}
