// Hands on to material3's Surface (through material.Material3Bridge).
package app.fling;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.Material3Bridge;

public final class t4_2 {
    private t4_2() {
    }

    /**
     * Takes Surface's parameters in order, with color and contentColor as packed Color longs, then
     * the Composer, a changed mask and a defaults mask.
     */
    public static void a(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation, float shadowElevation,
            BorderStroke border, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        // Keeps the same order, so the masks still line up with their parameters.
        Material3Bridge.surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults);
    }
}
