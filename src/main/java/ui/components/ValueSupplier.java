package ui.components;

import io.intercom.android.sdk.tickets.TicketProgressIndicatorKt;

import callbacks.Action;

public final class ValueSupplier implements Action {
    public final float value;
    public final int kind;

    public ValueSupplier(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // callbacks.Action
    public final Object invoke() {
        // Kind 0 returns the stored value boxed. Any other kind passes it to
        // TicketProgressIndicatorKt.d instead.
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.value);
            default:
                return TicketProgressIndicatorKt.d(this.value);
        }
    }
}
