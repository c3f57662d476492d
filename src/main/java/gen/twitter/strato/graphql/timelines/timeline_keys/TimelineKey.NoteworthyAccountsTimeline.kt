/*
 * Serializable timeline key wrapping a TopicId; equals, hashCode and toString all delegate to that
 * TopicId, so two keys match exactly when TopicId's own equality says their ids match.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NoteworthyAccountsTimeline(val topicId: TopicId) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteworthyAccountsTimeline) return false

        if (topicId != other.topicId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topicId.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "noteworthyAccountsTimeline=${topicId}" +
            ")"
}
