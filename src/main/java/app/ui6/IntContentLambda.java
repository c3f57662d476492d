/*
 * Captures an int value, an enabled flag and changed bits. On invoke it passes them with the
 * composer to ProfileComponents.renderInt and returns J_2.a.
 */
package app.ui6;

import androidx.compose.runtime.Composer;

import app.ui.helpers.ProfileComponents;

import df.J_2;

import kotlin.jvm.functions.Function2;

public final class IntContentLambda implements Function2 {
    // Both variants render the same content.
    public final int variant;
    public final int value;
    public final boolean enabled;
    public final int changed;

    /**
     * The parameter order (value, changed, variant, enabled) differs from the field order, so
     * positional calls must follow this signature.
     */
    public IntContentLambda(int value, int changed, int variant, boolean enabled) {
        this.variant = variant;
        this.value = value;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.variant) {
            case 0:
                // Unlike renderBoolean, this call takes the adjusted flags second, the composer
                // third and enabled last. Bit 0 of changed is set first, so 2 becomes 3.
                ProfileComponents.renderInt(this.value, o3.z_2.C(this.changed | 1), composer, this.enabled);
                return J_2.a;
            default:
                ProfileComponents.renderInt(this.value, o3.z_2.C(this.changed | 1), composer, this.enabled);
                return J_2.a;
        }
    }
}
