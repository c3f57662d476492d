/*
 * Zooms and pans its content in response to focus, animating every change. Global positioning
 * stores the content's bounds within its parent in layoutInfo. Gaining focus tweens the zoom to
 * initialZoom, then springs zoom and pan to values that keep the content inside the padded parent.
 * Losing focus tweens everything back to identity and only then clears isFocused. draw applies the
 * current animated values.
 */
package app.carousel

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ZoomPanNode(
    var initialZoom: Float,
    var currentZoom: Float,
    var isFocused: MutableState<Boolean>,
    var contentPadding: Float,
    var layoutInfo: MutableState<LayoutInfo?>,
    var onZoomChanged: ((Float, Boolean) -> Unit)?,
) : Modifier.Node(),
    FocusEventModifierNode,
    DrawModifierNode,
    GlobalPositionAwareModifierNode {
    /**
     * Each focus change cancels this job before launching the next, so only one focus animation
     * runs. Its zoom observer never completes, so the job stays active until it is cancelled.
     */
    var gestureJob: Job? = null
    /**
     * Set during the exit animation, so regaining focus mid-exit restarts the enter animation even
     * though isFocused is still true.
     */
    private var isExiting = false
    var zoomScale: Animatable<Float, AnimationVector1D> = Animatable(1f)
    var panX: Animatable<Float, AnimationVector1D> = Animatable(0f)
    var panY: Animatable<Float, AnimationVector1D> = Animatable(0f)
    val springSpec: SpringSpec<Float> =
        spring(
            dampingRatio = 0.5f,
            stiffness = 800f,
        )
    val tweenSpec: TweenSpec<Float> = tween(durationMillis = 220)

    /**
     * Swaps in fresh identity animatables so a reused node starts unzoomed and unfocused.
     */
    override fun onReset() {
        zoomScale = Animatable(1f)
        panX = Animatable(0f)
        panY = Animatable(0f)
        isFocused.value = false
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val parent = coordinates.parentLayoutCoordinates ?: return
        // Child bounds are taken in parent space, clipped to the parent, and the parent rect
        // starts at its own origin, so both share one coordinate space.
        val bounds = parent.localBoundingBoxOf(coordinates, true)
        val parentBounds = Rect(Offset.Zero, parent.size.toSize())
        layoutInfo.value =
            LayoutInfo(
                childLayoutBounds = bounds,
                parentLayoutBounds = parentBounds,
            )
    }

    override fun onFocusEvent(focusState: FocusState) {
        when {
            // The guard stops repeated focus events from restarting an enter animation that is
            // already running.
            focusState.isFocused && (!isFocused.value || isExiting) -> {
                isExiting = false
                isFocused.value = true
                gestureJob?.cancel()
                gestureJob =
                    coroutineScope.launch {
                        gestureEndAnimation()
                    }
            }
            // isFocused is not cleared here; exitAnimation clears it once the reset finishes.
            !focusState.isFocused && isFocused.value -> {
                isExiting = true
                gestureJob?.cancel()
                gestureJob =
                    coroutineScope.launch {
                        exitAnimation()
                    }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        // Applies the pan offset, then scales about the draw area's center; zoom 1 with zero pan
        // draws the content unchanged.
        withTransform({
            translate(panX.value, panY.value)
            scale(zoomScale.value, zoomScale.value, center)
        }) {
            this@draw.drawContent()
        }
    }

    // Forwards zoom changes to the listener while the animations run
    private fun CoroutineScope.launchZoomObserver() {
        launch {
            // snapshotFlow emits on each change to zoomScale, and the collection runs until its
            // parent job is cancelled.
            snapshotFlow { zoomScale.value }.collect { zoom ->
                onZoomChanged?.invoke(zoom, isFocused.value)
            }
        }
    }

    private suspend fun CoroutineScope.gestureEndAnimation() {
        // Suspends until the tween ends, so the spring targets are computed afterwards.
        zoomScale.animateTo(
            targetValue = initialZoom,
            animationSpec = tweenSpec,
        )
        val currentLayout = layoutInfo.value
        // Before any layout is known, this keeps currentZoom and applies no pan.
        val bounds =
            currentLayout?.computeZoomBounds(
                currentZoom = currentZoom,
                padding = contentPadding,
            ) ?: ZoomBounds(currentZoom, 0f, 0f)
        launchZoomObserver()
        // The springs run in parallel as children of this scope, so cancelling gestureJob stops
        // all of them.
        launch {
            zoomScale.animateTo(
                targetValue = bounds.zoom,
                animationSpec = springSpec,
            )
        }
        launch {
            panX.animateTo(
                targetValue = bounds.panX,
                animationSpec = springSpec,
            )
        }
        launch {
            panY.animateTo(
                targetValue = bounds.panY,
                animationSpec = springSpec,
            )
        }
    }

    private suspend fun CoroutineScope.exitAnimation() {
        launchZoomObserver()
        // Waits for all three resets before clearing isFocused.
        kotlinx.coroutines.coroutineScope {
            launch { resetZoomAnimation() }
            launch { resetPanXAnimation() }
            launch { resetPanYAnimation() }
        }
        isFocused.value = false
    }

    /**
     * Example: a 1000 by 800 parent with padding 20 and a 100 by 50 child centered at (900, 400),
     * with currentZoom 2. maxZoomX is 960/100 = 9.6 and maxZoomY is 760/50 = 15.2, so the zoom
     * stays 2. The right edge reaches 900 + 100 = 1000, past 980, which gives panX -20. The
     * vertical span 350..450 fits, so panY is 0.
     */
    private fun LayoutInfo.computeZoomBounds(
        currentZoom: Float,
        padding: Float,
    ): ZoomBounds {
        val parentBounds = parentLayoutBounds
        val paddingValue = padding

        // right and bottom limits of the parent, inside the padding
        val maxPanX = parentBounds.right - paddingValue
        val maxPanY = parentBounds.bottom - paddingValue

        // bounds of the content inside the parent
        val childBounds = childLayoutBounds
        val contentWidth = childBounds.width
        val contentHeight = childBounds.height
        val centerX = childBounds.center.x
        val centerY = childBounds.center.y

        // largest zoom that still keeps the padding on both sides
        val maxZoomX = (maxPanX - paddingValue) / contentWidth
        val maxZoomY = (maxPanY - paddingValue) / contentHeight
        // The zoom never exceeds currentZoom and only shrinks when the content would otherwise
        // overflow an axis.
        val maxZoom = currentZoom.coerceAtMost(minOf(maxZoomX, maxZoomY))
        val scaledHalfWidth = (contentWidth * maxZoom) / 2
        val scaledHalfHeight = (contentHeight * maxZoom) / 2
        val minPanX = paddingValue
        val totalPanX =
            run {
                // maxZoom keeps the scaled width within the padded span, so for positive sizes at
                // most one side can overflow. A positive result shifts the content right.
                if (centerX - scaledHalfWidth < minPanX) {
                    return@run minPanX - (centerX - scaledHalfWidth) // Pan to bring content into view from the left
                }
                if (centerX + scaledHalfWidth > maxPanX) {
                    return@run maxPanX - (centerX + scaledHalfWidth) // Pan to bring content into view from the right
                }
                return@run 0f
            }
        val minPanY = paddingValue
        val totalPanY =
            run {
                // Same rule vertically; a positive result shifts the content down.
                if (centerY - scaledHalfHeight < minPanY) {
                    return@run minPanY - (centerY - scaledHalfHeight) // Pan to bring content into view from the top
                }
                if (centerY + scaledHalfHeight > maxPanY) {
                    return@run maxPanY - (centerY + scaledHalfHeight) // Pan to bring content into view from the bottom
                }
                return@run 0f
            }
        return ZoomBounds(zoom = maxZoom, panX = totalPanX, panY = totalPanY)
    }
}
