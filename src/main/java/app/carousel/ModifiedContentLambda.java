/*
 * Keeps every argument of one PromptInputBar call so that call can be made again. invoke takes the
 * Composer, copies each final field into a local and passes them, in constructor order, to
 * MediaComposablesKt.PromptInputBar. The change bits get their lowest bit set before going through
 * z_2.C. The default bits go through z_2.C unchanged. All fields are set once in the constructor
 * and only read afterwards.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.image.model.ImageTabConfig;
import app.image.model.InProgressGeneration;
import app.imagefeed2.InputMode;
import app.media.ui.MediaComposablesKt;

import indicators.IndicatorState;

import prompts.ImageWithPrompt;

import sources.SourceHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o3.z_2;

public final class ModifiedContentLambda implements Function2 {
    public final SourceHolder host;
    public final ImageTabConfig palette;
    public final List entries;
    public final InProgressGeneration typography;
    public final InputMode slotContent;
    public final IndicatorState indicator;
    public final boolean enabled;
    public final ImageWithPrompt interactionSource;
    public final Function1 onChange;
    public final Modifier modifier;
    public final String label;
    /**
     * Change bits of the original call; the forced lowest bit is added at each invocation and
     * never stored back.
     */
    public final int changedBits;
    /**
     * Default-argument bits, forwarded without the extra bit that the change bits receive.
     */
    public final int defaultBits;

    public ModifiedContentLambda(SourceHolder sourceHolder, ImageTabConfig imageTabConfig, List list, InProgressGeneration inProgressGeneration, InputMode inputMode, IndicatorState indicatorState, boolean z, ImageWithPrompt imageWithPrompt, Function1 function1, Modifier modifier, String str, int i, int i2) {
        this.host = sourceHolder;
        this.palette = imageTabConfig;
        this.entries = list;
        this.typography = inProgressGeneration;
        this.slotContent = inputMode;
        this.indicator = indicatorState;
        this.enabled = z;
        this.interactionSource = imageWithPrompt;
        this.onChange = function1;
        this.modifier = modifier;
        this.label = str;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        SourceHolder sourceHolder = this.host;
        ImageTabConfig imageTabConfig = this.palette;
        List list = this.entries;
        InProgressGeneration inProgressGeneration = this.typography;
        InputMode inputMode = this.slotContent;
        IndicatorState indicatorState = this.indicator;
        boolean z = this.enabled;
        ImageWithPrompt imageWithPrompt = this.interactionSource;
        Function1 function1 = this.onChange;
        Modifier modifier = this.modifier;
        String str = this.label;
        // With changedBits 4 the value given to z_2.C is 5; an odd value such as 5 stays 5.
        int changed = z_2.C(this.changedBits | 1);
        int defaults = z_2.C(this.defaultBits);
        // Positions must match PromptInputBar's parameter list, with the Composer after the label
        // and the two ints last, changed before defaults.
        MediaComposablesKt.PromptInputBar(sourceHolder, imageTabConfig, list, inProgressGeneration, inputMode, indicatorState, z, imageWithPrompt, function1, modifier, str, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
