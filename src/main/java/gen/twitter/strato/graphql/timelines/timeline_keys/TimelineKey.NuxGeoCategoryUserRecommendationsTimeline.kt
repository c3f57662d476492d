/*
 * Serializable timeline key with no payload; the Nothing? value is always null, so every instance
 * equals every other one, hashes to 0 and prints
 * TimelineKey(nuxGeoCategoryUserRecommendationsTimeline=null).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NuxGeoCategoryUserRecommendationsTimeline(val value: Nothing?) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuxGeoCategoryUserRecommendationsTimeline) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "nuxGeoCategoryUserRecommendationsTimeline=${value}" +
            ")"
}
