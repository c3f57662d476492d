/*
 * Serializable topics-picker key holding a TopicId; @JvmField lets Java read it as a public field
 * without a getter.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TopicsPickerTimeline`(
  @JvmField val topicId: TopicId) : TimelineKey() {
    override fun toString(): String = "TimelineKey(topicsPickerTimeline=$topicId)"
}
