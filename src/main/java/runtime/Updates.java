// Hands on to the Compose runtime's Updater.set.
package runtime;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Updates {
    private Updates() {
    }

    /** Updater.set, as o3.z_2.z does it. */
    public static <T, V> void set(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        o3.z_2.z(composer, value, block);
    }
}
