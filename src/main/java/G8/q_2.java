// Hands on to androidx.compose.ui's materializeModifier, to kotlinx.coroutines' flow collection (flows.collectIn)
// and to Decompose's Compose extensions (subscribeAsState, stackAnimation).
package G8;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import com.arkivanov.decompose.extensions.compose.SubscribeAsStateKt;
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimation;
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimationKt;
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimator;
import com.arkivanov.decompose.value.Value;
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

    /** subscribeAsState(value): the value as Compose State, with the default mutation policy. */
    public static <T> State<T> I(Value<? extends T> value, Composer composer, int changed) {
        return SubscribeAsStateKt.subscribeAsState(value, null, composer, changed & 14, 2);
    }

    /** stackAnimation(animator), input disabled during the animation as by default; every caller gives the animator. */
    @SuppressWarnings("rawtypes")
    public static StackAnimation H(StackAnimator animator, Object unused, int defaults) {
        return StackAnimationKt.stackAnimation(animator, true);
    }
}
