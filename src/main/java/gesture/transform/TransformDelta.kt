package gesture.transform

import androidx.compose.ui.geometry.Offset

/** One step of a gesture: the zoom factor, pan and rotation (degrees) since the last step, around [centroid]. */
class TransformDelta(
    val zoomChange: Float,
    val panChange: Offset,
    val rotationChange: Float,
    val centroid: Offset,
)
