// Hands on to material3's CircularProgressIndicator (through material.Material3Bridge).
package app.fling;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import material.Material3Bridge;

public final class w3_2 {
    private w3_2() {
    }

    /**
     * Takes CircularProgressIndicator's parameters with colors as packed longs and strokeCap as
     * StrokeCap's int value. Set bits of defaults leave the matching arguments at material3's
     * defaults.
     */
    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize, Composer composer, int changed, int defaults) {
        Material3Bridge.circularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults);
    }
}
