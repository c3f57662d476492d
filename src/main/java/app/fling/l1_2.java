// Hands on to material3's rememberDatePickerState (through material.Material3Bridge).
package app.fling;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import kotlin.ranges.IntRange;
import material.Material3Bridge;

public final class l1_2 {
    private l1_2() {
    }

    /** A date picker state; bits 2, 8 and 16 of defaults take the defaults of the displayed month, mode and dates. */
    public static DatePickerState p(Long initialSelectedDateMillis, IntRange yearRange, Composer composer, int defaults) {
        return Material3Bridge.rememberDatePickerState(initialSelectedDateMillis, null, yearRange, 0, null, composer, 0, defaults);
    }
}
