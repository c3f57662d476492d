/*
 * Tweens a ZoomPanNode's zoom scale back to 1, then returns.
 */
package app.carousel

suspend fun ZoomPanNode.resetZoomAnimation() {
    zoomScale.animateTo(1.0f, tweenSpec)
}
