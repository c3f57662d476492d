/*
 * Captures a label's text, modifier, colors, typography, icon and two flag words. On invoke it
 * calls LabelsKt.label with them and the supplied Composer, then returns Unit.
 */
package ui.components;

import graphics.Style;

import labels.LabelsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import runtime.ComposerUtils;

import icons.IconSpec;

public final class LabelComposable implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final LabelColors colors;
    public final Style typography;
    public final IconSpec icon;
    public final int changed;
    public final int changedFlags;

    public LabelComposable(String text, Modifier modifier, LabelColors horizonLabelColors, Style horizonTypography, IconSpec icon, int changed, int changedFlags) {
        this.text = text;
        this.modifier = modifier;
        this.colors = horizonLabelColors;
        this.typography = horizonTypography;
        this.icon = icon;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Composer composer = (Composer) obj;
        // Only the first flag word gets its lowest bit set and goes through updateChangedFlags;
        // changedFlags is passed on as stored. The Integer argument is cast only to check its
        // type, so a null or non-Integer argument throws.
        int updatedChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
        LabelsKt.label(this.text, this.modifier, this.colors, this.typography, this.icon, composer, updatedChanged, this.changedFlags);
        return Unit.INSTANCE;
    }
}
