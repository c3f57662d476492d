/*
 * Serializable timeline key keyed by one user id, and compared and hashed by that id alone.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class MembershipsTimeline(val userId: Long) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipsTimeline) return false

        if (userId != other.userId) return false

        return true
    }

    /**
     * Long.hashCode folds the high 32 bits into the low ones, so for a user id of 5 the high half
     * is zero and the hash is 5.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "membershipsTimeline=${userId}" +
            ")"
}
