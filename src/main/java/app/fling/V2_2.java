// Hands on to material3's ModalBottomSheet (through material.Material3Bridge).
package app.fling;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import material.Material3Bridge;

public final class V2_2 {
    /**
     * Only static forwarding lives here, so nothing creates an instance.
     */
    private V2_2() {
    }

    /**
     * Takes ModalBottomSheet's fourteen parameters in their order, with containerColor,
     * contentColor and scrimColor as packed Color longs. Then come the Composer and Compose's
     * masks: changed and changed1 split the argument-changed bits between two ints, and set bits
     * of defaults mark arguments left at their defaults.
     */
    public static void a(
            Function0<Unit> onDismissRequest, Modifier modifier, SheetState sheetState, float sheetMaxWidth,
            boolean sheetGesturesEnabled, Shape shape, long containerColor, long contentColor, float tonalElevation,
            long scrimColor, Function2<? super Composer, ? super Integer, Unit> dragHandle,
            Function2<? super Composer, ? super Integer, ? extends WindowInsets> contentWindowInsets,
            ModalBottomSheetProperties properties, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed, int changed1, int defaults) {
        // Forwards each argument unchanged and in order. The masks describe parameters by
        // position, so a swapped or dropped argument would be misread.
        Material3Bridge.modalBottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, sheetGesturesEnabled, shape,
                containerColor, contentColor, tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content,
                composer, changed, changed1, defaults);
    }
}
