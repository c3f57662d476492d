// Hands on to the Compose runtime's LaunchedEffect and Updater.set.
package app.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RuntimeFunctions {
    private RuntimeFunctions() {
    }

    /**
     * The raw Function2 lets callers hand over a block without matching the suspend lambda's
     * generic type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        // The trailing 0 is the changed-flags mask, so the runtime compares the keys itself; a
        // changed key restarts the block.
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Composer composer, Object key, Function2 block) {
        // This single-key overload takes the composer first, unlike the two-key one.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** Updater.set, as o3.z_2.z does it. */
    public static <T, V> void updateNode(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        o3.z_2.z(composer, value, block);
    }
}
