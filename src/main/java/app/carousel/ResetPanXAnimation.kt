/*
 * Tweens a ZoomPanNode's horizontal pan back to zero, then returns.
 */
package app.carousel

suspend fun ZoomPanNode.resetPanXAnimation() {
    panX.animateTo(0.0f, tweenSpec)
}
