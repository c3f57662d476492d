package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

/**
 * connectTab can only be null, since Nothing has no instances, so every such key is equal and hashes
 * to 0.
 */
@Serializable
class `TimelineKey$ConnectTabTimeline`(val connectTab: Nothing?) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$ConnectTabTimeline`) return false
         if (connectTab != other.connectTab) return false
        return true
     }

     override fun hashCode(): Int {
         return connectTab.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(connectTabTimeline=$connectTab)"
     }
}
