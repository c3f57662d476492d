/*
 * Holds the same single TopicId as the topic timeline key but is a separate subclass, so the two
 * never compare equal.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TopicTimelineWithHeader`(@JvmField val topicId: TopicId) : TimelineKey() {
    override fun toString(): String = "TimelineKey(topicTimelineWithHeader=$topicId)"
}
