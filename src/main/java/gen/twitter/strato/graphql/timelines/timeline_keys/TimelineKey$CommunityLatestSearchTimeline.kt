/*
 * Serializable TimelineKey variant keyed by a CommunitySearchQuery, whose equality and hash it
 * reuses so keys compare by query value.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$CommunityLatestSearchTimeline`(val searchQuery: CommunitySearchQuery) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$CommunityLatestSearchTimeline`) return false
         if (searchQuery != other.searchQuery) return false
        return true
     }

     override fun hashCode(): Int {
         return searchQuery.hashCode()
     }

     override fun toString(): String {
         // The string form embeds the query's own toString, so how readable it is depends on that
         // type.
         return "TimelineKey(communityLatestSearchTimeline=$searchQuery)"
     }
}
