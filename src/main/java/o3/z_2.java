// Hands on to the Compose runtime's top-level functions (Updater.set, effects, state, locals).
package o3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Forwarders for Java callers, which pass the Composer explicitly, the way the runtime's own calls
 * do.
 */
public final class z_2 {
    private z_2() {
    }

    /** Updater.set: writes value to the node through block when inserting or when it changed. */
    public static <T, V> void z(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        // The remembered slot keeps the last value applied. An equal value skips block, so setting
        // 3 twice runs block once.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static int C(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static <T> MutableState<T> s(T value) {
        // With structural equality, writing a value equal to the current one notifies no reader.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static <T> State<T> o(Function0<? extends T> calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    /**
     * Runs block when collected and again after each change to a state it read. It emits only
     * results unequal to the last one.
     */
    public static <T> Flow<T> A(Function0<? extends T> block) {
        return SnapshotStateKt.snapshotFlow(block);
    }

    public static int p(Composer composer) {
        return composer.getCompoundKeyHash();
    }

    public static CoroutineScope l(Composer composer) {
        // Builds a new scope on every call; EmptyCoroutineContext adds nothing to the
        // composition's own context.
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    public static <T> State<T> y(T value, Composer composer) {
        // Changed flags of 0 leave the runtime to compare value itself. The returned state holds
        // the value passed by the latest composition.
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    public static <T> State<T> k(StateFlow<? extends T> flow, CoroutineContext context, Composer composer, int changed, int defaults) {
        return SnapshotStateKt.collectAsState(flow, context, composer, changed, defaults);
    }

    public static void f(Composer composer, Object key, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // A key unequal to the previous composition's key cancels the running coroutine and starts
        // block again.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(Object key, Function1<? super DisposableEffectScope, ?> effect, Composer composer) {
        // The raw cast lets a Function1 with a wildcard result pass where the runtime expects a
        // disposable effect result. effect still has to end with onDispose.
        EffectsKt.DisposableEffect(key, (Function1) effect, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(ProvidedValue<?> value, Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        // value is provided only within content, which the runtime invokes with its composer and
        // flags.
        CompositionLocalKt.CompositionLocalProvider(value, (Function2) content, composer, changed);
    }
}
