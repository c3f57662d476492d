// Hands on to Compose foundation (SelectionContainer, DisableSelection) and savedstate's missing-key error.
package com.google.android.gms.internal.measurement;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class E1_2 {
    private E1_2() {
    }

    /** SelectionContainer(modifier, content) as compiled; defaults bit 0 leaves the modifier at its default. */
    public static void c(Modifier modifier, Function2 content, Composer composer, int changed, int defaults) {
        SelectionContainerKt.SelectionContainer(modifier, content, composer, changed, defaults);
    }

    /** DisableSelection(content) as compiled. */
    public static void a(Function2 content, Composer composer, int changed) {
        SelectionContainerKt.DisableSelection(content, composer, changed);
    }

    /**
     * Always throws: the error savedstate raises when a key holds no value of the type asked for
     * (the library keeps its own function internal).
     */
    public static Void G(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type. This can occur if the value was"
                + " saved with a different type or if the saved state was modified unexpectedly.");
    }
}
