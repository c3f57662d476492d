package app.ui4;

import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.measurement.k2_2;

import kotlin.jvm.functions.Function2;

import tf.a_2;

/**
 * Holds the arguments of one k2_2.O call so it can be repeated with a new Composer. invoke passes
 * the fields in declaration order, followed by the composer and flags.
 */
public final class ToggleLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final boolean visible;
    public final a_2 onClick;
    public final boolean selected;
    public final a_2 onLongClick;
    public final a_2 content;
    public final int changedFlags;

    public ToggleLambda(
            boolean checked,
            boolean enabled,
            boolean visible,
            a_2 onClick,
            boolean selected,
            a_2 onLongClick,
            a_2 content,
            int changedFlags
    ) {
        this.checked = checked;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.selected = selected;
        this.onLongClick = onLongClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // intValue throws on a null second argument, as getClass does elsewhere. The unboxed value
        // itself is discarded.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 0 is always set, so 0 becomes 1.
        int changed = o3.z_2.C(this.changedFlags | 1);
        boolean checkedSnapshot = this.checked;
        boolean enabledSnapshot = this.enabled;
        boolean visibleSnapshot = this.visible;
        a_2 onClickAction = this.onClick;
        boolean selectedSnapshot = this.selected;
        a_2 onLongClickAction = this.onLongClick;
        a_2 contentAction = this.content;
        k2_2.O(checkedSnapshot, enabledSnapshot, visibleSnapshot, onClickAction, selectedSnapshot, onLongClickAction, contentAction, composer, changed);
        return df.J_2.a;
    }
}
