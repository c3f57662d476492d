/*
 * Stores the arguments of an N1_2.o call and replays that call when invoked with a Composer and an
 * Integer, building the changed value from changedFlags with bit 0 set.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.measurement.N1_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchContentLambda implements Function2 {
    public final boolean expanded;
    public final Function1 onToggle;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final int changedFlags;

    public SwitchContentLambda(boolean expanded, Function1 onToggle, Modifier modifier, boolean enabled, boolean checked, int changedFlags) {
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Integer argument is cast and null-checked through getClass, but its value is not
        // used.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // For example, a changedFlags of 6 becomes 7 before o3.z_2.C.
        int changed = o3.z_2.C(this.changedFlags | 1);
        boolean enabledSnapshot = this.enabled;
        boolean expandedSnapshot = this.checked;
        // expanded is passed first and checked fifth, after enabled, so the two booleans cannot be
        // swapped without changing the call.
        N1_2.o(this.expanded, this.onToggle, this.modifier, enabledSnapshot, expandedSnapshot, composer, changed);
        return df.J_2.a;
    }
}
