// Hands on to material3's LocalShapes.
package app.fling;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class M3_2 {
    /**
     * Read during composition, this local yields the Shapes that the nearest MaterialTheme
     * provides.
     */
    public static final ProvidableCompositionLocal<Shapes> a = ShapesKt.getLocalShapes();

    private M3_2() {
    }
}
