/*
 * Turns a dp velocity into a pixel offset and moves the viewport controller there at once, since a
 * SnapSpec with zero delay jumps to the target without animating.
 */
package gesture.transform

import androidx.compose.animation.core.SnapSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.DpOffset
import util.Companions
import viewport.DefaultViewportController
import viewport.anchor.ContentAnchor
import viewport.anchor.OffsetAnchor

/** Converts [velocity] to pixels and pans the node's controller to it with a snap spec. */
internal suspend fun PanFlingJob(node: ViewportControlNode, velocity: DpOffset) {
    val controller = node.controller
    val density = node.requireDensity()
    // Each axis is converted separately; at density 2, a velocity of 10.dp on x becomes 20 px.
    val px = with(density) { velocity.x.toPx() }
    val py = with(density) { velocity.y.toPx() }
    val flingArg = Offset(px, py)
    val animationSpec = SnapSpec<Offset>(0)

    // The cast requires a DefaultViewportController; any other controller type throws
    // ClassCastException here.
    val defaultController = controller as DefaultViewportController
    Companions.resolve(ContentAnchor.Companion)
    defaultController.panTo(OffsetAnchor(flingArg, Pixels), animationSpec)
}
