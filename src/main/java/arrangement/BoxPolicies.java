// Hands on to androidx.compose.foundation.layout's Box measure policy.
package arrangement;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxPolicies {
    private BoxPolicies() {
    }

    /**
     * Gives the Box measure policy for this alignment and min-constraint setting; the library may
     * hand back a cached policy rather than a new one.
     */
    public static MeasurePolicy box(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
