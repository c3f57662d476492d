// Hands on to material3's IconButton and rememberStandardBottomSheetState.
package app.fling;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class y3_2 {
    private y3_2() {
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content) as compiled. */
    public static void c(Function0<Unit> onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Shape shape, Function2<? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content, composer, changed, defaults);
    }

    /** A sheet state starting at initialValue that may be hidden, as a modal bottom sheet's. */
    public static SheetState l(SheetValue initialValue, Composer composer, int changed) {
        return BottomSheetScaffoldKt.rememberStandardBottomSheetState(initialValue, null, false, composer, changed & 0xe, 2);
    }
}
