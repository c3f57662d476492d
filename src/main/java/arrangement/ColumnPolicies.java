// Hands on to androidx.compose.foundation.layout's columnMeasurePolicy.
package arrangement;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Holds static methods only; the private constructor keeps it from being instantiated.
 */
public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    /**
     * Passes composer and changed straight through; changed carries the caller's change flags for
     * the arguments, so that the policy is recomputed only when they differ.
     */
    public static MeasurePolicy column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /**
     * Gives the same result as column for the same arguments, under a second name.
     */
    public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
