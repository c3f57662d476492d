/*
 * Serializable timeline key wrapping a single list id; equals and hashCode use only that id, so
 * keys built from the same id can stand in for each other in maps and sets.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class MembersTimeline(val listId: Long) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembersTimeline) return false

        if (listId != other.listId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listId.hashCode()
        return result
    }

    /**
     * For example, list id 5 prints as TimelineKey(membersTimeline=5).
     */
    override fun toString(): String =
        "TimelineKey(" +
            "membersTimeline=${listId}" +
            ")"
}
