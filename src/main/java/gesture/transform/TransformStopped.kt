package gesture.transform

import androidx.compose.ui.unit.Velocity

/** Ends a gesture's transform, with the release [velocity]. */
class TransformStopped(val velocity: Velocity)
