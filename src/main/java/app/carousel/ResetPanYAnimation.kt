/*
 * Tweens a ZoomPanNode's vertical pan back to zero, then returns.
 */
package app.carousel

suspend fun ZoomPanNode.resetPanYAnimation() {
    panY.animateTo(0.0f, tweenSpec)
}
