/*
 * Serializable key wrapping a NearbyTimeline, and toString places that object's string form inside
 * TimelineKey(topicNearbyTimeline=...).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TopicNearbyTimeline`(@JvmField val nearbyTimeline: NearbyTimeline) : TimelineKey() {
    override fun toString(): String = "TimelineKey(topicNearbyTimeline=$nearbyTimeline)"
}
