/*
 * Serializable TimelineKey variant keyed by a single Long timelineId, which drives equals,
 * hashCode and toString.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityTimelineHome`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         // The identity shortcut above makes equals reflexive cheaply; this check then rejects
         // other subclasses and null.
         if (other !is `TimelineKey$CommunityTimelineHome`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         return timelineId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityTimelineHome=$timelineId)"
     }
}
