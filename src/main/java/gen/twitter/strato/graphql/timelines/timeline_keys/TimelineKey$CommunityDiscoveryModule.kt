/*
 * Serializable TimelineKey variant carrying a single Long moduleId; equals, hashCode and toString
 * all read only that id.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityDiscoveryModule`(val moduleId: Long) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         // Keys of any other TimelineKey subclass never compare equal here, even when they hold
         // the same number.
         if (other !is `TimelineKey$CommunityDiscoveryModule`) return false
         if (moduleId != other.moduleId) return false
        return true
     }

     override fun hashCode(): Int {
         return moduleId.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityDiscoveryModule=$moduleId)"
     }
}
