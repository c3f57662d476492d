package app.carousel

/** The zoom and pan that ZoomPanNode springs to once focused. */
data class ZoomBounds(val zoom: Float, val panX: Float, val panY: Float)
