// Hands on to material3's CircularProgressIndicator (through material.Material3Bridge).
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    /**
     * Java entry to the spinning indicator: color and trackColor are Color longs, strokeWidth and
     * gapSize are dp floats, and strokeCap is an int. A set bit in defaults takes that parameter's
     * default.
     */
    public static void circular(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize, Composer composer, int changed, int defaults) {
        Material3Bridge.circularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults);
    }
}
