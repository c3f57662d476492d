/*
 * Placement step for a measured z0_2. invoke puts it at the stored offsets through
 * Placeable.PlacementScope.p and attaches a ComposeNavigatorState. That state is built from the
 * constraints, the two sizes, the render context, flags, layout, paint params, buffer source and
 * draw state held here.
 */
package player.render;

import Y3.x_2;
import androidx.compose.ui.layout.Placeable;
import Y3.z0_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import painting.PaintParams;

import rendering.RenderContext;

public final class MeasureLambda implements Function1 {
    public final z0_2 layoutResult;
    public final int offsetX;
    public final int offsetY;
    public final y4.b_2 constraints;
    /**
     * Holds the width that LayoutMeasureLambda passes in this position.
     */
    public final int changedFlags;
    /**
     * Holds the height that LayoutMeasureLambda passes in this position.
     */
    public final int maxWidth;
    public final RenderContext renderer;
    public final int flags;
    public final x_2 layout;
    public final PaintParams measure;
    public final FloatBufferSource paint;
    public final MutableState onDraw;

    public MeasureLambda(z0_2 placeable, int i, int i2, y4.b_2 constraints, int i3, int i4, RenderContext renderContext, int i5, x_2 layoutConstraints, PaintParams paintParams, FloatBufferSource floatBufferSource, MutableState mutableState) {
        this.layoutResult = placeable;
        this.offsetX = i;
        this.offsetY = i2;
        this.constraints = constraints;
        this.changedFlags = i3;
        this.maxWidth = i4;
        this.renderer = renderContext;
        this.flags = i5;
        this.layout = layoutConstraints;
        this.measure = paintParams;
        this.paint = floatBufferSource;
        this.onDraw = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placement = (Placeable.PlacementScope) obj;
        FloatBufferSource floatBufferSource = this.paint;
        MutableState onDraw = this.onDraw;
        // A new ComposeNavigatorState is made on every placement pass, so nothing from an earlier
        // pass is reused.
        ComposeNavigatorState composeNavigatorState = new ComposeNavigatorState(this.constraints, this.changedFlags, this.maxWidth, this.renderer, this.flags, this.layout, this.measure, floatBufferSource, onDraw);
        // The offsets come from LayoutMeasureLambda, already clamped to zero or more.
        Placeable.PlacementScope.p(placement, this.layoutResult, this.offsetX, this.offsetY, composeNavigatorState, 4);
        return Unit.INSTANCE;
    }
}
