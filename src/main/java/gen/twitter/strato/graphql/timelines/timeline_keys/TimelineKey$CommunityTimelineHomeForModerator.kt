/*
 * Serializable TimelineKey variant holding one Long timelineId; two keys match only when both are
 * this subclass with equal ids.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityTimelineHomeForModerator`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityTimelineHomeForModerator`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         return timelineId.hashCode()
     }

     override fun toString(): String {
         // For example, timelineId 12 renders as
         // TimelineKey(communityTimelineHomeForModerator=12).
         return "TimelineKey(communityTimelineHomeForModerator=$timelineId)"
     }
}
