/*
 * Serializable TimelineKey variant wrapping a Long timelineId, with equality, hash and string form
 * all derived from that id.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityTimeline`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityTimeline`) return false
         // This is a primitive Long comparison, so ids are matched by value and never by boxed
         // identity.
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         return timelineId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityTimeline=$timelineId)"
     }
}
