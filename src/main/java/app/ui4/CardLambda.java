/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an Integer. Mode 0, from the first constructor, forwards enabled, a
 * ComposableLambda, a LayoutDirection and the modifier to k2_2.V. Mode 1 forwards an
 * ImageTabComponent, a SourceHolder, enabled and the modifier to
 * ComposeUtilsKt.renderTopBarWithBack. Both branches build the changed argument from changedFlags
 * in the same way.
 */
package app.ui4;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.measurement.k2_2;

import kotlin.jvm.functions.Function2;

import app.imagetab.ImageTabComponent;

import app.service.ComposeUtilsKt;

import app.source.SourceHolder;

import androidx.compose.runtime.internal.ComposableLambda;

public final class CardLambda implements Function2 {
    /**
     * The constructors set 0 or 1, and invoke treats any value other than 0 as the second branch.
     */
    public final int mode;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Raw flags as given at construction; invoke sets bit 0 before use, so even 0 becomes 1.
     */
    public final int changedFlags;
    public final Object first;
    public final Object second;

    /**
     * Mode 0 stores a d_2 in first and a LayoutDirection in second, and case 0 casts them back to those
     * types.
     */
    public CardLambda(boolean enabled, ComposableLambda first, LayoutDirection second, Modifier modifier, int changedFlags) {
        this.mode = 0;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes mode to 1, so invoke takes the default branch and casts first to ImageTabComponent and
     * second to SourceHolder.
     */
    public CardLambda(ImageTabComponent first, SourceHolder second, boolean enabled, Modifier modifier, int changedFlags) {
        this.mode = 1;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    // Runs the body selected by mode.
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // changedFlags with its lowest bit set goes through o3.z_2.C; for example 4
                // becomes 5 before the call.
                int changed = o3.z_2.C(this.changedFlags | 1);
                boolean enabledSnapshot = this.enabled;
                ComposableLambda content = (ComposableLambda) this.first;
                LayoutDirection typography = (LayoutDirection) this.second;
                Modifier modifierSet = this.modifier;
                // Argument order differs from field order: enabled comes first and the modifier
                // last, just before composer and changed.
                k2_2.V(enabledSnapshot, content, typography, modifierSet, composer, changed);
                return df.J_2.a;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changed = o3.z_2.C(this.changedFlags | 1);
                ImageTabComponent component = (ImageTabComponent) this.first;
                SourceHolder raw = (SourceHolder) this.second;
                boolean enabledSnapshot = this.enabled;
                Modifier modifierSet = this.modifier;
                // Here enabled sits third, after the component and the holder, unlike in mode 0.
                ComposeUtilsKt.renderTopBarWithBack(component, raw, enabledSnapshot, modifierSet, composer, changed);
                return df.J_2.a;
            }
        }
    }

}
