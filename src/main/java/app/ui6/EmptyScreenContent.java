/*
 * Stateless composable body shared through INSTANCE. Each invoke either skips the group or makes
 * one b5.d call with the value of y7.v_2.I for a fixed integer, plus defaults and the composer.
 */
package app.ui6;

import androidx.compose.runtime.Composer;

import df.J_2;

import app.fling.b5;

import kotlin.jvm.functions.Function2;

public final class EmptyScreenContent implements Function2 {
    public static final EmptyScreenContent INSTANCE = new EmptyScreenContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer is skipping. For
        // example, changed 2 with skipping true jumps to the group end, while changed 3 or 0
        // always emits the content.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            b5.d(y7.v_2.I(composer, 2131820820), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }

        return J_2.a;
    }
}
