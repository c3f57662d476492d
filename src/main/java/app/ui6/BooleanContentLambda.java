/*
 * Renders a boolean profile setting as a Compose Function2 closure. The constructor captures the
 * selected and enabled flags plus the caller's changed bits. invoke passes them with the composer
 * to ProfileComponents.renderBoolean and returns J_2.a from either branch.
 */
package app.ui6;

import androidx.compose.runtime.Composer;

import app.ui.helpers.ProfileComponents;

import df.J_2;

import kotlin.jvm.functions.Function2;

public final class BooleanContentLambda implements Function2 {
    // Both variants render the same content.
    public final int variant;
    public final boolean selected;
    public final boolean enabled;
    public final int changed;

    public BooleanContentLambda(int changed, int variant, boolean selected, boolean enabled) {
        this.variant = variant;
        this.selected = selected;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.variant) {
            case 0:
                // Bit 0 is set on the captured changed value before it goes through o3.z_2.C, so 4
                // becomes 5 and 5 stays 5. The flags handed to invoke are only cast to Number;
                // their value is not used.
                ProfileComponents.renderBoolean(this.selected, this.enabled, composer, o3.z_2.C(this.changed | 1));
                return J_2.a;
            default:
                ProfileComponents.renderBoolean(this.selected, this.enabled, composer, o3.z_2.C(this.changed | 1));
                return J_2.a;
        }
    }
}
