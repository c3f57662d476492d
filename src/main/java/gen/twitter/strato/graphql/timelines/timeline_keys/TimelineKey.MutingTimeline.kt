/*
 * Serializable timeline key with no payload, because its value is typed Nothing? and so can only
 * be null.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class MutingTimeline(val value: Nothing?) : TimelineKey() {
    /**
     * Since both values are always null, any two MutingTimeline instances compare equal, and all
     * of them hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutingTimeline) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "mutingTimeline=${value}" +
            ")"
}
