package gesture.transform

/** Sent once a gesture has moved past the touch slop; a transform begins with it. */
object TransformStarted
