/*
 * Composable callback that draws either a stroke indicator (mode 0) or a stroke spinner (mode 1)
 * from the same width, color, stroke width and modifier. The two constructors take the same values
 * in different parameter orders, and only that order decides the mode.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import indicators.IndicatorsKt;

import kotlin.jvm.functions.Function2;

import runtime.ComposerUtils;

import spinners.SpinnersKt;

public final class SizedLambda implements Function2 {

    public final int mode;
    public final float width;
    public final long color;
    public final float strokeWidth;
    public final Modifier modifier;
    public final int changed;

    /**
     * Taking the modifier before the color selects mode 0, the indicator.
     */
    public SizedLambda(float width, Modifier modifier, long color, float strokeWidth, int changed) {
        this.mode = 0;
        this.width = width;
        this.modifier = modifier;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
    }

    /**
     * Taking the color before the stroke width, with the modifier last, selects mode 1, the
     * spinner.
     */
    public SizedLambda(float width, long color, float strokeWidth, Modifier modifier, int changed) {
        this.mode = 1;
        this.width = width;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any mode other than 0 falls to the spinner branch; the two constructors only ever set 0
        // or 1.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit before updateChangedFlags, so changed 2 goes in as 3. The
                // Integer argument is cast only to check its type.
                int strokeChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
                IndicatorsKt.strokeIndicator(this.width, this.strokeWidth, strokeChanged, this.color, composer, this.modifier);
                return Unit.INSTANCE;
            default:
                Composer spinnerComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                int spinnerChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
                float stroke = this.strokeWidth;
                Modifier modifier = this.modifier;
                SpinnersKt.strokeSpinner(this.width, stroke, spinnerChanged, this.color, spinnerComposer, modifier);
                return Unit.INSTANCE;
        }
    }
}
