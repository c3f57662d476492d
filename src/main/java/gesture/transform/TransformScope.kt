package gesture.transform

/** Applies the events of a running transform ([TransformStarted], then [TransformDelta]s). */
fun interface TransformScope {
    fun transformBy(event: Any)
}
