// Hands on to material3's LocalContentColor.
package k3;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;

public final class t0_2 {
    /**
     * Fetched once when the class loads and held in a static field, so Java callers read it
     * without the getter.
     */
    public static final ProvidableCompositionLocal<Color> a = ContentColorKt.getLocalContentColor();

    private t0_2() {
    }
}
