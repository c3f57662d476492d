/*
 * Holds one ComposableLambda, built once in the static initializer from
 * EmptyScreenContent.INSTANCE with a fixed key and tracking off, so every reader shares the same
 * instance.
 */
package app.ui6;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmptyScreenHolder {
    public static final ComposableLambda content;

    static {
        EmptyScreenContent function2 = EmptyScreenContent.INSTANCE;
        content = ComposableLambdaKt.composableLambdaInstance(1346329254, false, function2);
    }
}
