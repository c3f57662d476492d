// Hands on to the Compose runtime's effects (LaunchedEffect, DisposableEffect, produceState,
// rememberUpdatedState), CompositionLocalProvider and Updater.set.
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Static Java entry points to the runtime's effects. Each passes the caller's composer straight
 * through, so it must be called during composition.
 */
public final class Effects {
    private Effects() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Composer composer, Object key, Function2 block) {
        // Changed flags of 0 leave every comparison to the runtime. The block is cancelled and
        // started again only when key differs by equals from the last composition.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        // The effect runs on entering composition and again when key changes. The previous
        // result's dispose runs before each rerun and on leaving composition.
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> State<T> produceState(T initial, Object key, Function2 producer, Composer composer, int changed) {
        // A new key cancels the running producer and starts it again, while the state keeps its
        // last value rather than going back to initial.
        return SnapshotStateKt.produceState(initial, key, producer, composer, changed);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> State<T> produceStateNoKey(Composer composer, T initial, Function2 producer) {
        // With no key, the producer starts once and runs until this call leaves composition.
        return SnapshotStateKt.produceState(initial, producer, composer, 0);
    }

    public static <T> State<T> rememberUpdatedState(T value, Composer composer) {
        // This returns one remembered state whose value is replaced on each composition, so a
        // long-running effect reads the latest argument.
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void provideLocals(ProvidedValue<?> value, Function2 content, Composer composer, int changed) {
        // Unlike ComposerUtils.provide, this takes the raw content type, so no cast is needed
        // here.
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    /** Updater.set, as o3.z_2.z does it. */
    public static <T, V> void setNodeValue(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        o3.z_2.z(composer, value, block);
    }
}
