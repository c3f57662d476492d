/*
 * Captures the arguments of a k2_2.U call, namely a set of options, a SourceHolder, three
 * ComposableLambda slots, a Function1, a Function0 and styling values, and replays the call when
 * invoked with a Composer and an Integer. The constructor only stores the fifteen values. invoke
 * passes thirteen of them in declaration order, followed by the composer and two int words derived
 * from changedFlags and changedFlags2.
 */
package app.ui4;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.measurement.k2_2;

import app.grok.voice.VoiceConnectionState;
import app.source.SourceHolder;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.internal.ComposableLambda;

public final class SelectorLambda implements Function2 {
    public final Set options;
    public final SourceHolder state;
    public final VoiceConnectionState colors;
    public final boolean enabled;
    public final boolean selected;
    public final ComposableLambda startIcon;
    public final ComposableLambda endIcon;
    public final ComposableLambda trailingIcon;
    public final Function1 onSelect;
    public final FieldStyle shape;
    public final LayoutDirection typography;
    public final Modifier modifier;
    public final Function0 content;
    /**
     * changedFlags gets bit 0 set before o3.z_2.C, and changedFlags2 is converted without change;
     * unlike InputFieldLambda there is no third flag word.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Stores every argument without checks, so nulls are carried through to k2_2.U.
     */
    public SelectorLambda(
            Set options,
            SourceHolder state,
            VoiceConnectionState colors,
            boolean enabled,
            boolean selected,
            ComposableLambda startIcon,
            ComposableLambda endIcon,
            ComposableLambda trailingIcon,
            Function1 onSelect,
            FieldStyle shape,
            LayoutDirection typography,
            Modifier modifier,
            Function0 content,
            int changedFlags,
            int changedFlags2
    ) {
        this.options = options;
        this.state = state;
        this.colors = colors;
        this.enabled = enabled;
        this.selected = selected;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.trailingIcon = trailingIcon;
        this.onSelect = onSelect;
        this.shape = shape;
        this.typography = typography;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Integer argument is only cast and checked for null; its value is not used.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // For example, a changedFlags of 0x10 is converted as 0x11, while a changedFlags2 of 0x10
        // is converted as 0x10.
        int changed = o3.z_2.C(changedFlags | 1);
        int defaultSnapshot = o3.z_2.C(changedFlags2);
        ComposableLambda startIconLambda = startIcon;
        ComposableLambda endIconLambda = endIcon;
        ComposableLambda trailingLambda = trailingIcon;
        FieldStyle shapeSet = shape;
        Modifier modifierSet = modifier;
        Function0 contentAction = content;
        // The call receives the fields in declaration order, so reordering its parameters means
        // reordering this argument list too.
        k2_2.U(options, state, colors, enabled, selected, startIconLambda, endIconLambda, trailingLambda, onSelect, shapeSet, typography, modifierSet, contentAction, composer, changed, defaultSnapshot);
        return df.J_2.a;
    }
}
