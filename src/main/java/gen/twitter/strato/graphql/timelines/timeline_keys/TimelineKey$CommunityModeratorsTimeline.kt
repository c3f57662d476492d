/*
 * Serializable TimelineKey variant for one Long timelineId; instances are value objects keyed by
 * subclass plus id.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityModeratorsTimeline`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityModeratorsTimeline`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         return timelineId.hashCode()
     }

     override fun toString(): String {
         // timelineId 0 prints as TimelineKey(communityModeratorsTimeline=0); the output names the
         // variant but not the class.
         return "TimelineKey(communityModeratorsTimeline=$timelineId)"
     }
}
