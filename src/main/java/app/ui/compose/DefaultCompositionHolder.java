package app.ui.compose;

import runtime.CompositionKey;

/**
 * Holds a default {@link CompositionKey}.
 */
public abstract class DefaultCompositionHolder {

    /**
     * One shared key, created once when the class loads.
     */
    public static final CompositionKey defaultComposition = new CompositionKey(FunctionHolder.INSTANCE);

}
