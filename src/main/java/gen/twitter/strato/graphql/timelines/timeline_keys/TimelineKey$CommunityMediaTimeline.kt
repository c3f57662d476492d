/*
 * Serializable TimelineKey variant wrapping one Long timelineId, with equality, hashing and string
 * form based on the id.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityMediaTimeline`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityMediaTimeline`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         // Equal ids give equal hashes; keys of other subclasses with the same id may collide here
         // yet stay unequal.
         return timelineId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityMediaTimeline=$timelineId)"
     }
}
