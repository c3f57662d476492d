/*
 * Serializable TimelineKey variant carrying a Long timelineId; it is equal only to the same
 * subclass holding the same id.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityTimelineForModerator`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityTimelineForModerator`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         // Ids 1 and 4294967296 both hash to 1 under Long.hashCode, a collision that equals still
         // tells apart.
         return timelineId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityTimelineForModerator=$timelineId)"
     }
}
