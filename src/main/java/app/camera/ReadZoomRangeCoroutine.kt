/*
 * Builds a zoom range from the minimum and maximum that the zoom source loads in turn.
 */
package app.camera

internal suspend fun CameraController.readZoomRange(): ZoomRange {
    val minZoom = zoomSource.loadMinZoom()
    val maxZoom = zoomSource.loadMaxZoom()
    return ZoomRange(min = minZoom, max = maxZoom)
}
