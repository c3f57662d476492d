/*
 * Combines a SharedTransitionScope and an H_2 scope into one object that implements both
 * interfaces by forwarding each call. Coordinate conversion, the shared-element modifier, the
 * content-state lookup and the c flag go to sharedTransitionScope. a(), which gives an a_2, and
 * e(), which gives the enter/exit Transition, go to stackAnimationScope. No state is kept beyond
 * the two held scopes, so every result is whatever the wrapped scope returns at that moment.
 */
package app.ui.theme

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import L8.H_2
import N8.a_2
import Y3.M_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import y2.x0
import androidx.compose.animation.core.Transition

internal class SharedElementScope(
    val sharedTransitionScope: SharedTransitionScope,
    val stackAnimationScope: H_2,
) : SharedTransitionScope, H_2 {

    override fun b(
        coordinates: M_2,
        sourceCoordinates: M_2,
        relativeToSource: Long,
        includeMotionFrameOfReference: Boolean
    ): Long = sharedTransitionScope.b(coordinates, sourceCoordinates, relativeToSource, includeMotionFrameOfReference)

    override fun c(): Boolean = sharedTransitionScope.c()

    override fun Modifier.d(
        sharedContentState: SharedTransitionScope.SharedContentState,
        animatedVisibilityScope: AnimatedVisibilityScope,
        enter: EnterTransition, exit: ExitTransition,
        boundsTransform: BoundsTransform,
        resizeMode: x0,
        placeHolderSize: SharedTransitionScope.PlaceholderSize,
        renderInOverlayDuringTransition: Boolean, zIndexInOverlay: Float, clipInOverlayDuringTransition: SharedTransitionScope.OverlayClip
    ): Modifier = with(sharedTransitionScope) {
        // with() makes the wrapped scope the receiver whose d runs, while this@d keeps the
        // Modifier being extended as the chain that all ten arguments are applied to.
        this@d.d(
            sharedContentState,
            animatedVisibilityScope,
            enter,
            exit,
            boundsTransform,
            resizeMode,
            placeHolderSize,
            renderInOverlayDuringTransition,
            zIndexInOverlay,
            clipInOverlayDuringTransition
        )
    }

    override fun a(): a_2 = stackAnimationScope.a()

    override fun f(
        coordinates: M_2
    ): M_2 = sharedTransitionScope.f(coordinates)

    override fun e(): Transition<EnterExitState> = stackAnimationScope.e()

    @Composable
    override fun h(key: Any): SharedTransitionScope.SharedContentState = sharedTransitionScope.h(key)
}
