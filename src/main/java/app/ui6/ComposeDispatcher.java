/*
 * Packs one of ten composable calls into a single Function2 closure, and variant picks which one.
 * Three Object slots (item, extra, handler) hold that call's arguments and are cast at invoke time
 * to the types the chosen branch expects. Cases 0 to 8 each map to one composable, and every other
 * value falls through to renderPlayerOverlay. Each branch sets bit 0 of the captured changed
 * value, passes it through o3.z_2.C and returns J_2.a.
 */
package app.ui6;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.carousel.VideoItemPlayer;
import app.chart.ActionItem;
import app.image.model.PhotoTemplate;
import app.image.model.PreferredMainMediaDisplayMode;

import app.media.ui.MediaComposables;

import app.survey.Choices;
import app.survey.Question;
import app.survey.SegmentOptions;
import app.survey.SubmitState;

import app.ui.compose5.UiComponentsKt;
import app.ui.helpers.ChartComposablesKt;
import app.ui.helpers.ProfileComponents;

import df.J_2;
import kotlin.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher implements Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    /**
     * Primary argument whose type depends on variant: Choices for 0, a String label for 5, an
     * ActionItem for 6, a WebView for 7, and a VideoItemPlayer for 8 and the default.
     */
    public final Object item;
    /**
     * Callback slot in most branches: a Function1 in most, a Function2 for 2 and a Function0 for
     * 7. Case 6 instead reads it as a String, and the default branch reads it as a PhotoTemplate.
     */
    public final Object handler;
    /**
     * Usually the Modifier. Cases 6 and 7 and the default cast it to String, and case 8 casts it
     * to PhotoTemplate.
     */
    public final Object extra;
    /**
     * Caller's changed bits. invoke reads only this field, never the value of its own second
     * argument.
     */
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The slot types must match variant: a non-null slot of the wrong type throws
                // ClassCastException here, during composition, not when the dispatcher is built.
                Choices choices = (Choices) this.item;
                Modifier modifier = (Modifier) this.extra;
                Function1 function1 = (Function1) this.handler;
                int i = this.changed | 1;
                ChartComposablesKt.renderChoices(choices, modifier, function1, composer, o3.z_2.C(i));
                return J_2.a;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ChartComposablesKt.SegmentedControl((SegmentOptions) this.item, (Modifier) this.extra, (Function1) this.handler, composer, o3.z_2.C(this.changed | 1));
                return J_2.a;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ChartComposablesKt.SubmitSection((SubmitState) this.item, (Function2) this.handler, (Modifier) this.extra, composer, o3.z_2.C(this.changed | 1));
                return J_2.a;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ChartComposablesKt.renderQuestion((Question) this.item, (Function1) this.handler, (Modifier) this.extra, composer, o3.z_2.C(this.changed | 1));
                return J_2.a;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MediaComposables.PageIndicator((PreferredMainMediaDisplayMode) this.item, (Function1) this.handler, (Modifier) this.extra, composer, o3.z_2.C(this.changed | 1));
                return J_2.a;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UiComponentsKt.ChoiceButton((String) this.item, (Function1) this.handler, (Modifier) this.extra, composer, o3.z_2.C(this.changed | 1));
                return J_2.a;
            }
            case 6: {
                Composer value = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = o3.z_2.C(this.changed | 1);
                // Here extra comes before handler in the call, so for variant 6 the String meant
                // as the third composable argument must be stored in handler.
                MediaComposables.CodeBlockContainer((ActionItem) this.item, (String) this.extra, (String) this.handler, value, updateChangedFlags);
                return J_2.a;
            }
            case 7: {
                Composer value = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ChartComposablesKt.renderWebView((WebView) this.item, (String) this.extra, (kotlin.jvm.functions.Function0) this.handler, value, o3.z_2.C(this.changed | 1));
                return J_2.a;
            }
            case 8: {
                Composer value = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = o3.z_2.C(this.changed | 1);
                ProfileComponents.renderPlayer((VideoItemPlayer) this.item, (PhotoTemplate) this.extra, (Function1) this.handler, value, updateChangedFlags);
                return J_2.a;
            }
            // Every variant outside 0 to 8, negatives included, lands here and renders the
            // overlay.
            default: {
                Composer value = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = o3.z_2.C(this.changed | 1);
                ProfileComponents.renderPlayerOverlay((VideoItemPlayer) this.item, (String) this.extra, (PhotoTemplate) this.handler, value, updateChangedFlags);
                return J_2.a;
            }
        }
    }

    /**
     * Stores each slot as given, with no type narrowing. This fits variants whose extra and
     * handler are not a Modifier and a function, such as 6, 8 and the default, which need Strings
     * or a PhotoTemplate there.
     */
    public ComposeDispatcher(Object item, Object extra, Object handler, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.extra = extra;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Typed constructor for branches that take a Modifier and a callback: modifier goes to extra,
     * function to handler, and item comes last. For example, new ComposeDispatcher(0, 5, mod,
     * onClick, "Yes") builds a ChoiceButton labelled "Yes".
     */
    public ComposeDispatcher(int changed, int variant, Modifier modifier, Function function, Object item) {
        this.variant = variant;
        this.item = item;
        this.handler = function;
        this.extra = modifier;
        this.changed = changed;
    }
}
