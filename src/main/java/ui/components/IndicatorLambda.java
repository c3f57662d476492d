/*
 * Stores a modifier, two colors and change flags. On each invoke it calls dualColorIndicator with
 * them and the given Composer, then returns Unit.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import indicators.IndicatorsKt;

import kotlin.jvm.functions.Function2;

import runtime.ComposerUtils;

public final class IndicatorLambda implements Function2 {
    public final Modifier modifier;
    public final long color1;
    public final long color2;
    public final int changed;

    public IndicatorLambda(Modifier modifier, long color1, long color2, int changed) {
        this.modifier = modifier;
        this.color1 = color1;
        this.color2 = color2;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Composer composer = (Composer) obj;
        // The lowest bit is set before updateChangedFlags, so changed 0 goes in as 1. The Integer
        // argument is cast only to check its type.
        int updatedChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
        long first = this.color1;
        long second = this.color2;
        IndicatorsKt.dualColorIndicator(this.modifier, first, second, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
