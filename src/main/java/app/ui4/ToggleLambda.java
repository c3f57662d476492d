/*
 * Holds the seven arguments of a k2_2.O call, four booleans and three Function0 values, and
 * replays that call when invoked with a Composer and an Integer. invoke passes them in field
 * order, followed by the composer and a changed value made from changedFlags with bit 0 set.
 */
package app.ui4;

import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.measurement.k2_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class ToggleLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final boolean selected;
    public final Function0 onLongClick;
    public final Function0 content;
    public final int changedFlags;

    /**
     * No argument is checked, so null callbacks are passed on to k2_2.O as they are.
     */
    public ToggleLambda(
            boolean checked,
            boolean enabled,
            boolean visible,
            Function0 onClick,
            boolean selected,
            Function0 onLongClick,
            Function0 content,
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
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The Integer argument is unboxed and then discarded, which throws on null; a changedFlags
        // of 0 reaches o3.z_2.C as 1.
        int changed = o3.z_2.C(this.changedFlags | 1);
        boolean checkedSnapshot = this.checked;
        boolean enabledSnapshot = this.enabled;
        boolean visibleSnapshot = this.visible;
        Function0 onClickAction = this.onClick;
        boolean selectedSnapshot = this.selected;
        Function0 onLongClickAction = this.onLongClick;
        Function0 contentAction = this.content;
        // The booleans and callbacks alternate here, with selected between onClick and
        // onLongClick, so the order must be kept when editing the call.
        k2_2.O(checkedSnapshot, enabledSnapshot, visibleSnapshot, onClickAction, selectedSnapshot, onLongClickAction, contentAction, composer, changed);
        return df.J_2.a;
    }
}
