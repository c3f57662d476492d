// Hands on to androidx.compose.foundation.layout's Box and its measure policy.
package layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class Boxes {
    private Boxes() {
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // Passes both arguments unchanged; alignment places each child inside the Box's bounds.
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static void box(Modifier modifier, Composer composer, int changed) {
        // An empty Box with only the modifier; composer and changed are the composable call's
        // composer and change mask.
        BoxKt.Box(modifier, composer, changed);
    }
}
