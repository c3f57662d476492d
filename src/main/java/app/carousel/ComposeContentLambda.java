/*
 * Re-runs a composable call: invoke takes a Composer and an Int and calls
 * MediaComposablesKt.InputModeHint with the stored InputMode and the stored flags, which get their
 * lowest bit set and then go through z_2.C.
 */
package app.carousel;

import androidx.compose.runtime.Composer;

import app.imagefeed2.InputMode;
import app.media.ui.MediaComposablesKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import o3.z_2;

public final class ComposeContentLambda implements Function2 {
    public final InputMode content;
    public final int changedFlags;
    public final int kind;

    public ComposeContentLambda(InputMode inputMode, int i, int i2) {
        this.kind = i2;
        this.content = inputMode;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every value of kind reaches the same InputModeHint call.
        switch (kind) {
            case 0:
                // OR-ing 1 sets the lowest bit before z_2.C, so stored flags of 6 become 7 and 7
                // stays 7.
                MediaComposablesKt.InputModeHint(this.content, composer, z_2.C(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                MediaComposablesKt.InputModeHint(this.content, composer, z_2.C(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
