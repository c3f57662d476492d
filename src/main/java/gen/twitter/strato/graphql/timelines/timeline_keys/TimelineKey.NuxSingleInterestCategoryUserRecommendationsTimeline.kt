/*
 * Serializable timeline key holding one TopicId; equality, hashing and text output all pass
 * through to the TopicId, so two keys match exactly when their TopicIds are equal under TopicId's
 * own equals.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NuxSingleInterestCategoryUserRecommendationsTimeline(val topicId: TopicId) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuxSingleInterestCategoryUserRecommendationsTimeline) return false

        if (topicId != other.topicId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topicId.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "nuxSingleInterestCategoryUserRecommendationsTimeline=${topicId}" +
            ")"
}
