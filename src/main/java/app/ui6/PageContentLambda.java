/*
 * Defers one UiHelpersKt.GridCell call. The constructor captures a SharedElementScope,
 * ImageGenerationData, cell size, modifier, click callback and the selected and enabled flags, and
 * invoke passes them in that order with the composer. Bit 0 of the captured changed value is set
 * and the result goes through o3.z_2.C, so 8 becomes 9. The flags given to invoke are only cast to
 * Number.
 */
package app.ui6;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.chat.ImageGenerationData;
import app.ui.helpers.UiHelpersKt;
import app.ui.theme.SharedElementScope;

import df.J_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageContentLambda implements Function2 {
    public final SharedElementScope scope;
    public final ImageGenerationData data;
    public final float cellSize;
    public final Modifier modifier;
    public final Function1 onClick;
    public final boolean selected;
    public final boolean enabled;
    public final int changed;

    public PageContentLambda(SharedElementScope scope, ImageGenerationData imageGenerationData, float cellSize, Modifier modifier, Function1 onClick, boolean selected, boolean enabled, int changed) {
        this.scope = scope;
        // The imageGenerationData parameter is stored as data and passed second, in the position
        // GridCell reads it.
        this.data = imageGenerationData;
        this.cellSize = cellSize;
        this.modifier = modifier;
        this.onClick = onClick;
        this.selected = selected;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the stored changed word is used; no separate defaults word is forwarded.
        int i = this.changed | 1;
        UiHelpersKt.GridCell(this.scope, this.data, this.cellSize, this.modifier, this.onClick, this.selected, this.enabled, composer, o3.z_2.C(i));
        return J_2.a;
    }
}
