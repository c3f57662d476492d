// Hands on to the Compose runtime's Composer.Empty, Updater.set and rememberUpdatedState.
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Composables {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    private Composables() {
    }

    /** Updater.set, as o3.z_2.z does it. */
    public static <T, V> void update(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        o3.z_2.z(composer, value, block);
    }

    public static <T> State<T> rememberUpdated(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }
}
