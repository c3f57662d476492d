/*
 * Captures every argument of a k2_2.M call at construction and replays that call when invoked with
 * a Composer and an Integer. The constructor only stores values, and invoke passes the eighteen
 * value fields in declaration order, followed by the composer and three int flag words. Two of
 * those words go through o3.z_2.C, and the third, defaultFlags, is passed unchanged.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.measurement.k2_2;

import app.grok.voice.VoiceConnectionState;
import app.source.SourceHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class InputFieldLambda implements Function2 {
    public final String value;
    public final SourceHolder state;
    public final FieldStyle colors;
    public final ComposableAction interaction;
    public final Modifier modifier;
    public final VoiceConnectionState textStyle;
    public final boolean enabledFlag;
    public final boolean readOnlyFlag;
    public final boolean singleLineFlag;
    public final boolean errorFlag;
    public final boolean focusFlag;
    public final boolean hoverFlag;
    public final Function0 leadingSlot;
    public final Function0 trailingSlot;
    public final Function0 placeholderSlot;
    public final Function0 supportingSlot;
    public final Function1 onValueChange;
    public final Function1 onDone;
    /**
     * Of the three flag words, the first gets bit 0 forced on before conversion, the second is
     * converted as it is, and defaultFlags is never converted.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Stores each argument in its field without checks, so null slots or callbacks are carried
     * straight through to k2_2.M.
     */
    public InputFieldLambda(
            String value,
            SourceHolder state,
            FieldStyle colors,
            ComposableAction interaction,
            Modifier modifier,
            VoiceConnectionState textStyle,
            boolean enabledFlag,
            boolean readOnlyFlag,
            boolean singleLineFlag,
            boolean errorFlag,
            boolean focusFlag,
            boolean hoverFlag,
            Function0 leadingSlot,
            Function0 trailingSlot,
            Function0 placeholderSlot,
            Function0 supportingSlot,
            Function1 onValueChange,
            Function1 onDone,
            int changedFlags,
            int changedFlags2,
            int defaultFlags
    ) {
        this.value = value;
        this.state = state;
        this.colors = colors;
        this.interaction = interaction;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.enabledFlag = enabledFlag;
        this.readOnlyFlag = readOnlyFlag;
        this.singleLineFlag = singleLineFlag;
        this.errorFlag = errorFlag;
        this.focusFlag = focusFlag;
        this.hoverFlag = hoverFlag;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.placeholderSlot = placeholderSlot;
        this.supportingSlot = supportingSlot;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument is cast to Integer and checked for null through getClass, but its
        // value is not used.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Setting bit 0 means a changedFlags of 8 reaches o3.z_2.C as 9, while a changedFlags2 of
        // 8 is converted as 8.
        int changed = o3.z_2.C(changedFlags | 1);
        int defaultSnapshot = o3.z_2.C(changedFlags2);
        FieldStyle colorSet = colors;
        app.ui4.ComposableAction interactionAction = interaction;
        // Arguments follow field declaration order, so a field added to this class also needs its
        // matching position in this call.
        k2_2.M(value, state, colorSet, interactionAction, modifier, textStyle, enabledFlag, readOnlyFlag, singleLineFlag, errorFlag, focusFlag, hoverFlag, leadingSlot, trailingSlot, placeholderSlot, supportingSlot, onValueChange, onDone, composer, changed, defaultSnapshot, defaultFlags);
        return df.J_2.a;
    }
}
