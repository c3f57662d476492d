// Hands on to androidx.compose.runtime.Composer.Empty, the marker of a slot not yet remembered.
package runtime;

import androidx.compose.runtime.Composer;

public final class Composers {
    public static final Object empty = Composer.Companion.getEmpty();

    private Composers() {
    }
}
