/*
 * Serializable TimelineKey variant holding one Long timelineId; two instances are equal exactly
 * when both are this subclass with the same id.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityLoggedOutTimeline`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityLoggedOutTimeline`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         return timelineId.hashCode()
     }

     override fun toString(): String {
         // For timelineId 42 this yields TimelineKey(communityLoggedOutTimeline=42).
         return "TimelineKey(communityLoggedOutTimeline=$timelineId)"
     }
}
