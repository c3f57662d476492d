/*
 * Serializable timeline key identified by one user id; equals compares only that id, and hashCode
 * is the id's Long hash.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class OwnershipsTimeline(val userId: Long) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnershipsTimeline) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        return result
    }

    /**
     * For example, user id 3 prints as TimelineKey(ownershipsTimeline=3).
     */
    override fun toString(): String =
        "TimelineKey(" +
            "ownershipsTimeline=${userId}" +
            ")"
}
