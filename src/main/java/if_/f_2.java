// Hands on to androidx.compose.foundation (verticalScroll, rememberScrollState, PaddingValues plus) and kotlinx.datetime (toKotlinInstant).
package if_;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlinx.datetime.ConvertersKt;
import kotlinx.datetime.Instant;

public final class f_2 {
    private f_2() {
    }

    /** verticalScroll with the defaults mask 14 stands for: enabled, the default fling behavior. */
    public static Modifier B(Modifier modifier, ScrollState state, boolean reverseScrolling, int mask) {
        return ScrollKt.verticalScroll(modifier, state, true, null, reverseScrolling);
    }

    public static ScrollState s(int initial, Composer composer, int changed, int defaults) {
        return ScrollKt.rememberScrollState(initial, composer, changed, defaults);
    }

    public static Instant z(java.time.Instant instant) {
        return ConvertersKt.toKotlinInstant(instant);
    }

    /** The sum of two paddings, side by side. */
    public static PaddingValues r(PaddingValues first, PaddingValues second, Composer composer) {
        return PaddingKt.plus(first, second);
    }
}
