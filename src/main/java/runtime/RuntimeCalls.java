// Hands on to the Compose runtime's mutableStateOf, Updater.set and LaunchedEffect.
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Static forwarders holding no state; the class cannot be instantiated.
 */
public final class RuntimeCalls {
    private RuntimeCalls() {
    }

    public static <T> MutableState<T> mutableValueOf(T value) {
        // A value equal to the current one by equals is not written, so readers are not
        // invalidated.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Updater.set, as o3.z_2.z does it. */
    public static <T, V> void setNodeProperty(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        o3.z_2.z(composer, value, block);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchEffect(Composer composer, Object key, Function2 block) {
        // With changed flags of 0, the runtime compares key itself, and block restarts only when
        // key changes by equals.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
