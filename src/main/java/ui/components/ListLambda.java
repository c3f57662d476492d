/*
 * Captures a full set of text styling values, a composable lambda and three flag words. On invoke
 * it forwards all of them with the given Composer to N1_2.m, then returns Unit. The fields are
 * passed in the same order the constructor takes them.
 */
package ui.components;

import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.measurement.N1_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import text.TextStyle;

import runtime.ComposerUtils;

import font.FontStyle;
import font.FontWeight;
import font.TextDecoration;

import androidx.compose.runtime.internal.ComposableLambda;

import paragraph.ParagraphStyle;
import paragraph.Shadow;

public final class ListLambda implements Function2 {
    public final TextStyle typography;
    public final long color;
    public final long backgroundColor;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final TextDecoration textDecoration;
    public final long letterSpacing;
    public final ParagraphStyle paragraphStyle;
    public final Shadow shadow;
    public final long lineHeight;
    /**
     * Despite its name, this field holds a ComposableLambda, passed as the argument after
     * lineHeight.
     */
    public final ComposableLambda modifier;
    public final int changed;
    public final int changedFlags;
    public final int changedFlagsExtra;

    public ListLambda(TextStyle typography, long color, long backgroundColor, FontStyle fontStyle, FontWeight fontWeight, TextDecoration textDecoration, long letterSpacing, ParagraphStyle paragraphStyle, Shadow shadow, long lineHeight, ComposableLambda modifier, int changed, int changedFlags, int changedFlagsExtra) {
        this.typography = typography;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.textDecoration = textDecoration;
        this.letterSpacing = letterSpacing;
        this.paragraphStyle = paragraphStyle;
        this.shadow = shadow;
        this.lineHeight = lineHeight;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Composer composer = (Composer) obj;
        // The three flag words are handled differently: changed gets its lowest bit set and is
        // updated, changedFlags is updated without that bit, and changedFlagsExtra is passed as
        // stored. For example, changed 4 goes through updateChangedFlags as 5, while changedFlags
        // 4 goes in as 4.
        int updatedChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
        int updatedFlags = ComposerUtils.updateChangedFlags(this.changedFlags);
        N1_2.m(this.typography, this.color, this.backgroundColor, this.fontStyle, this.fontWeight, this.textDecoration, this.letterSpacing, this.paragraphStyle, this.shadow, this.lineHeight, this.modifier, composer, updatedChanged, updatedFlags, this.changedFlagsExtra);
        return Unit.INSTANCE;
    }
}
