/*
 * Serializable timeline key holding one TopicId, which is the only input to the generated equals
 * and hashCode.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TopicTimeline`(@JvmField val topicId: TopicId) : TimelineKey() {
    override fun toString(): String = "TimelineKey(topicTimeline=$topicId)"
}
