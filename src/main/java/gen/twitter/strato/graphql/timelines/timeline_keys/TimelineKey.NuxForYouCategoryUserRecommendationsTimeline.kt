/*
 * Serializable timeline key carrying nothing: value has type Nothing?, so it can only be null, all
 * instances are equal to each other, each hashes to 0, and each prints the label followed by
 * =null.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NuxForYouCategoryUserRecommendationsTimeline(val value: Nothing?) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuxForYouCategoryUserRecommendationsTimeline) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "nuxForYouCategoryUserRecommendationsTimeline=${value}" +
            ")"
}
