/*
 * Serializable timeline key for one user id, matched and hashed by that id alone.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NotInterestedTopicsTimeline(val userId: Long) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotInterestedTopicsTimeline) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        return result
    }

    /**
     * For example, user id 7 prints TimelineKey(notInterestedTopicsTimeline=7), which uses this
     * variant's label rather than its class name.
     */
    override fun toString(): String =
        "TimelineKey(" +
            "notInterestedTopicsTimeline=${userId}" +
            ")"
}
