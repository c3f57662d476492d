// Hands on to material3's TooltipDefaults.rememberTooltipPositionProvider (through material.Material3Bridge).
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.PopupPositionProvider;

public final class TooltipPositions {
    private TooltipPositions() {
    }

    /**
     * Position provider for positioning as Material3Bridge maps it (1 is Above through 6 is End,
     * and any other value is End). It is remembered under composer, so call it while composing.
     */
    public static PopupPositionProvider rememberPositionProvider(int positioning, Composer composer, int changed) {
        return Material3Bridge.rememberTooltipPositionProvider(positioning, composer, changed);
    }
}
