// Hands on to the Compose runtime's updateChangedFlags, CompositionLocalProvider, Updater.set and mutableStateOf.
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Static forwarders for Java callers; the class holds no state and cannot be instantiated.
 */
public final class ComposerUtils {
    private ComposerUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void provide(ProvidedValue<?> value, Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        // The raw cast lets a content lambda with any return type pass as the runtime's content
        // type. The lambda must still accept a Composer and an Integer.
        CompositionLocalKt.CompositionLocalProvider(value, (Function2) content, composer, changed);
    }

    /** Updater.set, as o3.z_2.z does it. */
    public static <T, V> void set(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        o3.z_2.z(composer, value, block);
    }

    /**
     * Under structural equality, writing a value equal to the current one does not notify readers.
     * For example, setting "a" over "a" triggers no recomposition.
     */
    public static <T> MutableState<T> stateOf(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
