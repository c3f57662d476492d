/*
 * Serializable TimelineKey variant wrapping a CommunityFilteredTimeline value; equality, hashing
 * and text output all delegate to that wrapped object.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityFilteredTimeline`(val filteredTimeline: CommunityFilteredTimeline) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityFilteredTimeline`) return false
         // Delegates to CommunityFilteredTimeline.equals, so two keys match exactly when those
         // values do; hashCode below mirrors this.
         if (filteredTimeline != other.filteredTimeline) return false
        return true
     }

     override fun hashCode(): Int {
         return filteredTimeline.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(communityFilteredTimeline=$filteredTimeline)"
     }
}
