/*
 * Captures every argument of a text input, from the label and value-change callback to the colors,
 * interaction source, shape and click action. On invoke it passes them all with the Composer to
 * InputsKt.textInput, then returns Unit. Only the flag words are changed before the call.
 */
package ui.components;

import ui.textfield.KeyboardSettings;
import ui.textfield.VisualTransform;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.flow.FunctionHolder;
import app.fling.Appearance;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import text.TextStyle;

import runtime.ComposerUtils;

import style.FieldColors;

import kotlin.jvm.functions.Function0;

import inputs.InputsKt;

public final class SurfaceContentInvoker implements Function2 {

    public final String label;
    /**
     * Receives value changes and is forwarded unchanged to textInput.
     */
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final VisualTransform visualTransformation;
    public final KeyboardSettings keyboardOptions;
    /**
     * minLines and maxLines are passed as stored, with no range check made here.
     */
    public final int minLines;
    public final int maxLines;
    public final FieldColors colors;
    public final FunctionHolder interactionSource;
    public final Appearance shape;
    /**
     * Forwarded as the argument after shape and before the Composer.
     */
    public final Function0 onClickAction;
    public final int changed;
    public final int changedFlags;
    public final int changedFlagsExtra;

    public SurfaceContentInvoker(String label, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, Function2 placeholder, Function2 leadingIcon, VisualTransform visualTransformation, KeyboardSettings keyboardOptions, int minLines, int maxLines, FieldColors colors, FunctionHolder interactionSource, Appearance shape, Function0 onClickAction, int changed, int changedFlags, int changedFlagsExtra) {
        this.label = label;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.onClickAction = onClickAction;
        this.changed = changed;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Composer composer = (Composer) obj;
        // changed gets its lowest bit set before updateChangedFlags, so changed 8 goes in as 9.
        // changedFlags goes through updateChangedFlags without that bit, and changedFlagsExtra is
        // passed as stored. The Integer argument is cast only to check its type, so a null or
        // non-Integer argument throws.
        int updatedChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
        int updatedFlags = ComposerUtils.updateChangedFlags(this.changedFlags);
        InputsKt.textInput(this.label, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.placeholder, this.leadingIcon, this.visualTransformation, this.keyboardOptions, this.minLines, this.maxLines, this.colors, this.interactionSource, this.shape, this.onClickAction, composer, updatedChanged, updatedFlags, this.changedFlagsExtra);
        return Unit.INSTANCE;
    }
}
