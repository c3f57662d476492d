/*
 * Serializable search timeline key holding a SearchQuery, so two keys compare equal and hash alike
 * when their queries do.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TopSearchTimeline`(
  @JvmField val query: SearchQuery) : TimelineKey() {
    override fun toString(): String = "TimelineKey(topSearchTimeline=$query)"
}
