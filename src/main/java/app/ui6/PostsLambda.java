/*
 * Composable content in two layers keyed on variant. Variant 0 calls ScaffoldContainer.render with
 * a modifier, the view model, and content from w3.e_2.e built around an AnalyticsTracker that
 * holds the other six fields. Any other variant calls E1_2.c with content from w3.e_2.e around a
 * fresh PostsLambda carrying the same fields. Both layers take the skip path when the incoming
 * flags and composer allow it.
 */
package app.ui6;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.chart.ChartViewModel;
import app.chat.ChatUiItem;
import app.chat.ContainerState;
import app.ui.scaffold.ScaffoldContainer;

import com.google.android.gms.internal.measurement.E1_2;

import df.J_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PostsLambda implements Function2 {
    // 0 renders the content, anything else wraps a variant-0 instance.
    public final int variant;
    public final ChartViewModel viewModel;
    public final ContainerState state;
    public final boolean isRefreshing;
    public final boolean isLoading;
    public final ChatUiItem item;
    public final Function1 onEvent;
    public final boolean isPremium;
    public final boolean isOffline;

    /**
     * There is no changed field: unlike the sibling lambdas, this class reads its skip bits from
     * invoke's second argument.
     */
    public PostsLambda(ChartViewModel viewModel, ContainerState state, boolean isRefreshing, boolean isLoading, ChatUiItem item, Function1 onEvent, boolean isPremium, boolean isOffline, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
        this.isRefreshing = isRefreshing;
        this.isLoading = isLoading;
        this.item = item;
        this.onEvent = onEvent;
        this.isPremium = isPremium;
        this.isOffline = isOffline;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Only the low two bits of the incoming flags matter. The value 2 with a skipping
                // composer takes the skip path, while 1 or 3 always render.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The viewModel goes to ScaffoldContainer directly and the remaining state
                    // goes into the AnalyticsTracker. The ints 390 and 0 are passed as fixed
                    // values.
                    ScaffoldContainer.render(androidx.compose.foundation.layout.d_2.d(Modifier.Companion, 1.0f), this.viewModel, w3.e_2.e(-478291048, new AnalyticsTracker(this.state, this.isRefreshing, this.isLoading, this.item, this.onEvent, this.isPremium, this.isOffline), composer), composer, 390, 0);
                }
                return J_2.a;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The inner instance is always given variant 0, so wrapping stops after one
                    // level whatever this instance's variant is.
                    E1_2.c(null, w3.e_2.e(1667534221, new PostsLambda(this.viewModel, this.state, this.isRefreshing, this.isLoading, this.item, this.onEvent, this.isPremium, this.isOffline, 0), composer), composer, 48, 1);
                }
                return J_2.a;
            }
        }
    }
}
