/*
 * Builds one ComposableLambda in the static initializer from PreviewContentBody.INSTANCE, with a
 * fixed key and tracking disabled, and exposes it as content.
 */
package app.ui6;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewContent {
    public static final ComposableLambda content;

    static {
        PreviewContentBody body = PreviewContentBody.INSTANCE;
        content = ComposableLambdaKt.composableLambdaInstance(956787834, false, body);
    }
}
