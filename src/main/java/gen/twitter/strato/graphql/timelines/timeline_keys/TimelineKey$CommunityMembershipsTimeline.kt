/*
 * Serializable TimelineKey variant holding a Long timelineId and comparing, hashing and printing
 * by that id alone.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityMembershipsTimeline`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         // A null argument also fails this type check, so equals(null) returns false as the equals
         // contract requires.
         if (other !is `TimelineKey$CommunityMembershipsTimeline`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         return timelineId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityMembershipsTimeline=$timelineId)"
     }
}
