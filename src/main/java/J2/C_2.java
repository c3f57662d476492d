// Hands on to androidx.compose.foundation.layout's columnMeasurePolicy.
package J2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Static-only access to the Column measure policy.
 */
public final class C_2 {
    private C_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // changed carries the caller's Compose change flags for arrangement and alignment and is
        // passed through unchanged.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
