/*
 * Serializable TimelineKey variant holding one Long timelineId, with value equality and hashing
 * built from that id alone.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityDiscoveryTimeline`(val timelineId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityDiscoveryTimeline`) return false
         if (timelineId != other.timelineId) return false
        return true
     }

     override fun hashCode(): Int {
         // Long.hashCode gives (id xor (id ushr 32)).toInt(), so timelineId 5 hashes to 5, which
         // keeps it in step with equals on the id.
         return timelineId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityDiscoveryTimeline=$timelineId)"
     }
}
