package app.camera

/** The zoom ratios the bound camera allows, from [min] to [max]. */
data class ZoomRange(
    val min: Float,
    val max: Float,
)
