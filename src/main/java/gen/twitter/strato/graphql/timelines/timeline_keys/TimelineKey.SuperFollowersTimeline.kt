/*
 * Serializable timeline key whose Nothing? field can only hold null, so toString always prints
 * TimelineKey(superFollowersTimeline=null).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$SuperFollowersTimeline`(@JvmField val value: Nothing?) : TimelineKey() {
    override fun toString(): String = "TimelineKey(superFollowersTimeline=$value)"
}
