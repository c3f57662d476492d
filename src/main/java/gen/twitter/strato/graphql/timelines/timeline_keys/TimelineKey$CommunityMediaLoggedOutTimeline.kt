/*
 * Serializable TimelineKey variant for a single Long timelineId, comparing, hashing and printing
 * by that id only.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityMediaLoggedOutTimeline`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         // Because of this subclass check, a CommunityMediaTimeline key with the same id is still
         // unequal to this one.
         if (other !is `TimelineKey$CommunityMediaLoggedOutTimeline`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         return timelineId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityMediaLoggedOutTimeline=$timelineId)"
     }
}
