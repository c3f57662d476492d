/*
 * Stores a color and a composable lambda. On invoke it calls LabelsKt.withContentColor with them
 * and the Composer, then returns Unit.
 */
package ui.components;

import labels.LabelsKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import runtime.ComposerUtils;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ValueComposable implements Function2 {
    public final long color;
    public final ComposableLambda content;
    public final int changed;

    public ValueComposable(long color, ComposableLambda content, int changed) {
        this.color = color;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Composer composer = (Composer) obj;
        // Sets the lowest bit before updateChangedFlags, so changed 0 goes in as 1. The Integer
        // argument is cast only to check its type.
        int updatedChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
        LabelsKt.withContentColor(this.color, this.content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
