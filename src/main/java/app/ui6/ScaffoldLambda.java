/*
 * Defers one ChatComposablesKt.renderScaffold call. The constructor captures the shared-element
 * scope, chat item, back callback, loading and generating flags, bottom padding, input and send
 * flags, event callback, top and bottom bar content, and the premium and offline flags. invoke
 * forwards them in that order with the composer, followed by two adjusted changed words, and
 * returns J_2.a.
 */
package app.ui6;

import androidx.compose.runtime.Composer;

import app.chat.ChatUiItem;
import app.ui.compose5.ChatComposablesKt;
import app.ui.theme.SharedElementScope;

import df.J_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    // Both variants render the same scaffold.
    public final int variant;
    public final SharedElementScope scope;
    public final ChatUiItem item;
    public final kotlin.jvm.functions.Function0 onBack;
    public final boolean isLoading;
    public final boolean isGenerating;
    public final float bottomPadding;
    public final boolean showInput;
    public final boolean canSend;
    public final Function1 onEvent;
    /**
     * The top and bottom bars are composable slots passed through unchanged; this class never
     * invokes them itself.
     */
    public final Function2 topBar;
    public final Function2 bottomBar;
    public final boolean isPremium;
    public final boolean isOffline;
    public final int changed;
    /**
     * Second word of changed bits. It goes through o3.z_2.C without bit 0 being set, unlike
     * changed, so changed 0 and changedExtra 0 reach the call as C(1) and C(0).
     */
    public final int changedExtra;

    /**
     * Takes sixteen arguments; changed and changedExtra come just before variant, which is last.
     */
    public ScaffoldLambda(SharedElementScope scope, ChatUiItem item, kotlin.jvm.functions.Function0 onBack, boolean isLoading, boolean isGenerating, float bottomPadding, boolean showInput, boolean canSend,
            Function1 onEvent, Function2 topBar, Function2 bottomBar, boolean isPremium, boolean isOffline, int changed, int changedExtra, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.item = item;
        this.onBack = onBack;
        this.isLoading = isLoading;
        this.isGenerating = isGenerating;
        this.bottomPadding = bottomPadding;
        this.showInput = showInput;
        this.canSend = canSend;
        this.onEvent = onEvent;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.isPremium = isPremium;
        this.isOffline = isOffline;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int i = this.changed | 1;
        int updateChangedFlags = o3.z_2.C(this.changedExtra);
        ChatComposablesKt.renderScaffold(
                this.scope, this.item, this.onBack, this.isLoading, this.isGenerating, this.bottomPadding, this.showInput, this.canSend, this.onEvent, this.topBar, this.bottomBar,
                this.isPremium, this.isOffline, composer, o3.z_2.C(i), updateChangedFlags
        );
        return J_2.a;
    }
}
