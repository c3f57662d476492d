/*
 * Replays one of two composables, chosen by variant, with a value, width, height and modifier
 * captured at construction. Variants 0 and 1 cast value to a Set and call
 * SurfaceRenderer.renderContent. Every other variant casts it to a String and calls
 * MediaLibraryComposablesKt.titleText. Each path sets bit 0 of changed before o3.z_2.C and returns
 * J_2.a.
 */
package app.ui6;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.ui.MediaLibraryComposablesKt;
import app.ui.surface.SurfaceRenderer;

import df.J_2;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class MultiContentLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    /**
     * Must match variant: a Set for 0 and 1, a String otherwise. A non-null value of the other
     * type throws ClassCastException in invoke.
     */
    public final Object value;
    /**
     * Passed as the second argument to both composables, with height third.
     */
    public final float width;
    public final float height;
    public final Modifier modifier;
    public final int changed;

    /**
     * Variant comes last, after changed, so new MultiContentLambda(s, 8f, 4f, m, 0, 2) takes the
     * titleText path.
     */
    public MultiContentLambda(Object value, float width, float height, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Object content = this.value;
                int changed = this.changed;
                SurfaceRenderer.renderContent((Set) content, this.width, this.height, this.modifier, composer, o3.z_2.C(changed | 1));
                return J_2.a;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Object content = this.value;
                int changed = this.changed;
                SurfaceRenderer.renderContent((Set) content, this.width, this.height, this.modifier, composer, o3.z_2.C(changed | 1));
                return J_2.a;
            }
            // Negative variants reach this branch too; for example, -1 renders titleText.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Object content = this.value;
                int changed = this.changed;
                MediaLibraryComposablesKt.titleText((String) content, this.width, this.height, this.modifier, composer, o3.z_2.C(changed | 1));
                return J_2.a;
            }
        }
    }
}
