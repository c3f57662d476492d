// Hands on to androidx.compose.foundation.layout's rowMeasurePolicy.
package J2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Static-only access to the Row measure policy.
 */
public final class L0_2 {
    private L0_2() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        // changed carries the caller's Compose change flags for arrangement and alignment and is
        // passed through unchanged.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
