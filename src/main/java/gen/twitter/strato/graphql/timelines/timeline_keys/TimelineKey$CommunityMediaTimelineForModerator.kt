/*
 * Serializable TimelineKey variant carrying a Long timelineId; equality needs the same subclass
 * and id, and the hash and text come from the id.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityMediaTimelineForModerator`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityMediaTimelineForModerator`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         return timelineId.hashCode()
     }

     override fun toString(): String {
         // For example, timelineId 3 prints as TimelineKey(communityMediaTimelineForModerator=3),
         // with the id shown in decimal.
         return "TimelineKey(communityMediaTimelineForModerator=$timelineId)"
     }
}
