/*
 * Measure step of a layout. It passes constraints built by y4.a_2.c from the stored width and
 * height to measurable.y and gets back a z0_2. The horizontal and vertical offsets are half the
 * difference between that result's x and Y and values read from the incoming constraints, floored
 * at zero. The layout is reported at the result's own size. Placement is handed to a MeasureLambda
 * that carries the offsets, constraints, render context, alignment, layout, paint params, buffer
 * source and draw state.
 */
package player.render;

import Y3.k0_2;
import Y3.x_2;
import Y3.z0_2;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.MutableState;

import painting.PaintParams;

import rendering.RenderContext;

public final class LayoutMeasureLambda implements Function3 {
    public final int width;
    public final int height;
    public final RenderContext renderer;
    public final int alignment;
    public final x_2 layout;
    public final PaintParams measure;
    public final FloatBufferSource paint;
    public final MutableState onDraw;

    public LayoutMeasureLambda(int i, int i2, RenderContext renderContext, int i3, x_2 layoutConstraints, PaintParams paintParams, FloatBufferSource floatBufferSource, MutableState mutableState) {
        this.width = i;
        this.height = i2;
        this.renderer = renderContext;
        this.alignment = i3;
        this.layout = layoutConstraints;
        this.measure = paintParams;
        this.paint = floatBufferSource;
        this.onDraw = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        k0_2 scope = (k0_2) obj;
        Y3.h0_2 measurable = (Y3.h0_2) obj2;
        y4.b_2 constraints = (y4.b_2) obj3;
        y4.b_2.Companion.getClass();
        int i = this.width;
        int i2 = this.height;
        // The child gets these fixed constraints, not the incoming ones.
        long fixedConstraints = y4.a_2.c(i, i2);
        z0_2 placeable = measurable.y(fixedConstraints);
        // Centre the measured content inside the incoming constraints
        int offsetX = (placeable.x - y4.b_2.i(constraints.a)) / 2;
        // Negative differences clamp to 0: for an x of 100 against 140, (100 - 140) / 2 is -20 and
        // becomes 0, while 140 against 100 gives 20.
        if (offsetX <= 0) {
            offsetX = 0;
        }
        int offsetY = (placeable.Y - y4.b_2.h(constraints.a)) / 2;
        if (offsetY <= 0) {
            offsetY = 0;
        }
        // The reported size is the child's own x and Y, not the constraint values.
        int layoutWidth = placeable.x;
        int layoutHeight = placeable.Y;
        // width and height land in MeasureLambda's changedFlags and maxWidth fields, by position.
        MeasureLambda measureLambda = new MeasureLambda(placeable, offsetX, offsetY, constraints, i, i2, this.renderer, this.alignment, this.layout, this.measure, this.paint, this.onDraw);
        // No alignment lines are supplied, and the placement work runs later in measureLambda.
        return scope.A(layoutWidth, layoutHeight, MapsKt.emptyMap(), measureLambda);
    }
}
