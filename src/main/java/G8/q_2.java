// Hands on to androidx.compose.ui's materializeModifier and to kotlinx.coroutines' flow collection (flows.collectIn).
package G8;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class q_2 {
    private q_2() {
    }

    public static Modifier z(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** Collects [flow] into [collector] in a coroutine of [scope]. */
    public static <T> Job n(Flow<? extends T> flow, CoroutineScope scope, FlowCollector<? super T> collector) {
        return flows.CollectInKt.collectIn((Flow<T>) flow, scope, (FlowCollector<T>) collector);
    }
}
