/*
 * Serializable timeline key without data: value is of type Nothing? and therefore always null, so
 * any two instances are equal, their hash is 0 and their text is
 * TimelineKey(nuxPymkCategoryUserRecommendationsTimeline=null).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NuxPymkCategoryUserRecommendationsTimeline(val value: Nothing?) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuxPymkCategoryUserRecommendationsTimeline) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "nuxPymkCategoryUserRecommendationsTimeline=${value}" +
            ")"
}
