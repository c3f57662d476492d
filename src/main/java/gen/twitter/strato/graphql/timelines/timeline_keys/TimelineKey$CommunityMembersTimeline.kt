/*
 * Serializable TimelineKey variant identified by one Long timelineId, which alone drives its
 * equals, hashCode and toString.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityMembersTimeline`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityMembersTimeline`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         // Long.hashCode folds both 32-bit halves of the id together, so -1 hashes to 0, the same
         // as id 0.
         return timelineId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityMembersTimeline=$timelineId)"
     }
}
