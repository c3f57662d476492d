/*
 * Serializable timeline key carrying one user ID, which toString prints as
 * TimelineKey(superFollowProfileTimeline=<userId>) in place of the data-class default.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$SuperFollowProfileTimeline`(@JvmField val userId: Long) : TimelineKey() {
    override fun toString(): String = "TimelineKey(superFollowProfileTimeline=$userId)"
}
