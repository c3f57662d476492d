/*
 * Closure that replays one SurfaceRenderer.render call with the title, item list, click callback,
 * modifier, text style and spacing captured at construction. It forwards two int words: changed
 * with bit 0 set and passed through o3.z_2.C, and defaults unchanged.
 */
package app.ui6;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.surface.SurfaceRenderer;

import df.J_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class ListContentLambda implements Function2 {
    public final String title;
    public final List items;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final TextStyle style;
    public final float spacing;
    public final int changed;
    /**
     * Passed to render as the last argument, after the composer and the adjusted changed value,
     * and never run through o3.z_2.C.
     */
    public final int defaults;

    public ListContentLambda(String title, List items, kotlin.jvm.functions.Function0 onClick, Modifier modifier, TextStyle style, float spacing, int changed, int defaults) {
        this.title = title;
        this.items = items;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.spacing = spacing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // For example, changed 6 becomes 7 before o3.z_2.C. The second argument of invoke is only
        // cast, never used.
        int i = this.changed | 1;
        SurfaceRenderer.render(this.title, this.items, this.onClick, this.modifier, this.style, this.spacing, composer, o3.z_2.C(i), this.defaults);
        return J_2.a;
    }
}
