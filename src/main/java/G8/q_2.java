// Hands on to androidx.compose.ui's materializeModifier.
package G8;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class q_2 {
    private q_2() {
    }

    public static Modifier z(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
