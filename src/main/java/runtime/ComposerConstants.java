// Hands on to androidx.compose.runtime.Composer.Empty, the marker of a slot not yet remembered.
package runtime;

import androidx.compose.runtime.Composer;

public final class ComposerConstants {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    public static final Object empty = EMPTY;

    private ComposerConstants() {
    }
}
