/*
 * Holds one shared CompositionKey, built once when the class loads, from ComposerHolder.shared and
 * the PermissionRequestLambda instance.
 */
package app.ui.compose;

import runtime.CompositionKey;
import runtime.ComposerHolder;

/**
 * Holds a default {@link CompositionKey}.
 */
public abstract class DefaultCompositionHolderExt {
    public static final CompositionKey defaultComposition = new CompositionKey(ComposerHolder.shared, PermissionRequestLambda.INSTANCE);
}
