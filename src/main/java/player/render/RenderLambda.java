/*
 * Re-runs SurfaceRenderer.RenderSurface. The lambda stores the width, height, render context,
 * render state, modifier, click callback and change flags. Each invoke calls RenderSurface again
 * with the given Composer and those flags, after setting their lowest bit and passing them through
 * z_2.C.
 */
package player.render;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o3.z_2;

import surfaces.SurfaceRenderer;

import rendering.RenderContext;
import rendering.RenderState;

public final class RenderLambda implements Function2 {
    public final int width;
    public final int height;
    public final RenderContext renderer;
    public final RenderState state;
    public final Modifier modifier;
    public final Function1 onClick;
    /**
     * Flags of the original call; for example 2 is sent on as 3 after OR-ing 1.
     */
    public final int changedFlags;

    public RenderLambda(int i, int i2, RenderContext renderContext, RenderState renderState, Modifier modifier, Function1 function1, int i3) {
        this.width = i;
        this.height = i2;
        this.renderer = renderContext;
        this.state = renderState;
        this.modifier = modifier;
        this.onClick = function1;
        this.changedFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = z_2.C(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        Function1 function1 = this.onClick;
        // The Int argument is only unboxed; the flags passed here come from the stored field.
        SurfaceRenderer.RenderSurface(this.width, this.height, this.renderer, this.state, modifier, function1, composer, changed);
        return Unit.INSTANCE;
    }
}
