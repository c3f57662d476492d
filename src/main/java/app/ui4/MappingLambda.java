/*
 * Wraps a Function0, calls it exactly once on every invoke, then picks what to return by mode.
 * Modes 0 to 3 drop the result and return df.J_2.a. Mode 4 wraps the result in a ValueWrapper,
 * mode 5 casts it to List and wraps it in a ListWrapper, and any other mode returns Boolean.TRUE.
 */
package app.ui4;

import app.data.ValueWrapper;
import app.ui.util.ListWrapper;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class MappingLambda implements Function0 {
    /**
     * Any int is accepted; values outside 0 to 5 fall to the default branch.
     */
    public final int mode;
    public final Function0 source;

    public MappingLambda(int mode, Function0 source) {
        this.mode = mode;
        this.source = source;
    }

    // Runs the body selected by mode.
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.source.invoke();
                return df.J_2.a;
            }
            case 1: {
                this.source.invoke();
                return df.J_2.a;
            }
            case 2: {
                this.source.invoke();
                return df.J_2.a;
            }
            case 3: {
                this.source.invoke();
                return df.J_2.a;
            }
            case 4: {
                Object value = this.source.invoke();
                return new ValueWrapper(value);
            }
            case 5: {
                Object value = this.source.invoke();
                // A result that is not a List throws a ClassCastException here, while a null
                // result passes the cast.
                return new ListWrapper((List) value);
            }
            default: {
                this.source.invoke();
                return Boolean.TRUE;
            }
        }
    }

}
