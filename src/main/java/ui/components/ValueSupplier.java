/*
 * Zero-argument callback over one float. Kind 0 returns the value boxed as a Float, and any other
 * kind returns whatever TicketProgressIndicatorKt.d gives for that value.
 */
package ui.components;

import io.intercom.android.sdk.tickets.TicketProgressIndicatorKt;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final float value;
    public final int kind;

    public ValueSupplier(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.value);
            default:
                return TicketProgressIndicatorKt.d(this.value);
        }
    }
}
