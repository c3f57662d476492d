/*
 * Serializable timeline key without a payload: value is typed Nothing?, so it is always null,
 * which makes every instance equal to every other, hash to 0 and print
 * TimelineKey(notInterestedTopicsMeTimeline=null).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NotInterestedTopicsMeTimeline(val value: Nothing?) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotInterestedTopicsMeTimeline) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "notInterestedTopicsMeTimeline=${value}" +
            ")"
}
