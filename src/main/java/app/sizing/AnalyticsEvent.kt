package app.sizing

/** Tells when two values count as the same (areEquivalent) and hashes them to agree with that. */
interface AnalyticsEvent {
    fun areEquivalent(a: Any?, b: Any?): Boolean

    fun hash(value: Any?): Int
}
