/*
 * Draws one frame in which the content and the shimmer each fade by their own animation's current
 * value. A value from 0.01 to 0.99 is passed to paint.d, and the drawing happens inside a canvas
 * layer made with that paint. Above 0.99 it is drawn directly, and below 0.01 it is skipped. The
 * outline returned by drawShimmer is stored in outlineState and passed back as currentOutline on
 * the next call.
 */
package ui.shimmer

import G3.k_2
import G3.a

import androidx.compose.ui.graphics.Outline

import H3.d
import H3.i_2

import H3.x0

import Va.v0_2

import a4.L0_2

import a4.S_2

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import a4.b
import androidx.compose.runtime.MutableState

import ui.widgets.ComposableWidgets

import androidx.compose.ui.unit.LayoutDirection

import z2.E0
import z2.J0_2

class ShimmerDrawLambda(
    private val paint: i_2,
    private val outlineState: L0_2,
    private val shape: x0,
    private val highlightColor: Long,
    private val shimmer: ColorScheme,
    private val layoutDirectionState: L0_2,
    private val sizeState: L0_2,
    private val progressAnimation: J0_2,
    private val alphaAnimation: J0_2,
    private val maxAlphaState: MutableState,
) : Function1<ContentDrawScope, Unit> {
    /**
     * The casts to S_2 and Number throw ClassCastException if the scope or the animation values
     * are of another type.
     */
    override fun invoke(drawScope: ContentDrawScope) {
        // Example: progress 0.5 takes the layer path, 1.0 draws the content directly and 0.005
        // leaves it undrawn. Because 0.99 falls inside this range, the else branch only handles
        // values above it.
        if ((progressAnimation.E0.value as Number).toFloat() in 0.01f..0.99f) {
            paint.d((progressAnimation.E0.value as Number).toFloat())
            with(drawScope as S_2) {
                // Draw the content into a layer that uses the fading paint.
                val canvas = x.Y.v()
                canvas.a(v0_2.N(x.g()), paint)
                b()
                canvas.t()
            }
        } else if ((progressAnimation.E0.value as Number).toFloat() >= 0.99f) {
            (drawScope as S_2).b()
        }
        // The shimmer uses the same thresholds on alphaAnimation, independently of the content, so
        // one can be fading while the other is fully drawn or absent.
        if ((alphaAnimation.E0.value as Number).toFloat() in 0.01f..0.99f) {
            paint.d((alphaAnimation.E0.value as Number).toFloat())
            with(drawScope as S_2) {
                // Draw the shimmer into a layer that uses the fading paint.
                val canvas = x.Y.v()
                canvas.a(v0_2.N(x.g()), paint)
                outlineState.a =
                    ComposableWidgets.drawShimmer(
                        density = drawScope,
                        shape = shape,
                        highlightColor = highlightColor,
                        shimmer = shimmer,
                        maxAlpha = (maxAlphaState.value as Number).toFloat(),
                        currentOutline = outlineState.a as Outline?,
                        direction = layoutDirectionState.a as LayoutDirection?,
                        size = sizeState.a as k_2?,
                    )
                canvas.t()
            }
        } else if ((alphaAnimation.E0.value as Number).toFloat() >= 0.99f) {
            outlineState.a =
                ComposableWidgets.drawShimmer(
                    density = drawScope,
                    shape = shape,
                    highlightColor = highlightColor,
                    shimmer = shimmer,
                    maxAlpha = (maxAlphaState.value as Number).toFloat(),
                    currentOutline = outlineState.a as Outline?,
                    direction = layoutDirectionState.a as LayoutDirection?,
                    size = sizeState.a as k_2?,
                )
        }
        // This runs after both drawShimmer calls, so those calls receive the size and layout
        // direction stored by the previous invocation, not this one's.
        with(drawScope as S_2) {
            sizeState.a = k_2(x.g())
            layoutDirectionState.a = layoutDirection
        }
    }
}
