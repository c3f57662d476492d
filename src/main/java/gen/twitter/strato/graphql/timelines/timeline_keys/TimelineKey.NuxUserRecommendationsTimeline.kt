/*
 * Serializable timeline key that carries no data: its Nothing? value can only be null, so all
 * instances compare equal, share hash 0 and print
 * TimelineKey(nuxUserRecommendationsTimeline=null).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NuxUserRecommendationsTimeline(val value: Nothing?) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuxUserRecommendationsTimeline) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "nuxUserRecommendationsTimeline=${value}" +
            ")"
}
