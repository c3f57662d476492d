/*
 * Zooms the viewport controller at once to the given float, anchored at the pixel offset pan,
 * using a zero-delay snap.
 */
package gesture.transform

import androidx.compose.animation.core.SnapSpec
import androidx.compose.ui.geometry.Offset
import util.Companions
import viewport.DefaultViewportController
import viewport.anchor.ContentAnchor
import viewport.anchor.OffsetAnchor

/** Zooms the node's controller by [velocity] around [pan] with a snap spec. */
internal suspend fun ScrollFlingJob(node: ViewportControlNode, velocity: Float, pan: Offset) {
    val controller = node.controller
    val animationSpec = SnapSpec<Float>(0)

    // As in the pan job, any controller that is not a DefaultViewportController throws
    // ClassCastException here.
    val defaultController = controller as DefaultViewportController
    Companions.resolve(ContentAnchor.Companion)
    val anchor = OffsetAnchor(pan, Pixels)
    defaultController.zoomTo(velocity, anchor, animationSpec)
}
