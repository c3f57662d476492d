// Hands on to androidx.compose.foundation.layout's Spacer and windowInsetsPadding.
package J2;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class e1_2 {
    private e1_2() {
    }

    public static void a(Composer composer, Modifier modifier) {
        // The change flags are 0, so the runtime compares the modifier itself; the Spacer takes
        // only the modifier's size.
        SpacerKt.Spacer(modifier, composer, 0);
    }

    public static Modifier o(Modifier modifier, WindowInsets insets) {
        // Adds padding equal to the given insets around the content.
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets);
    }
}
