package app.viewcallbacks

/** Holds what the release velocity goes to once a transform stops. */
class TransformStopHolder(val target: Any)
