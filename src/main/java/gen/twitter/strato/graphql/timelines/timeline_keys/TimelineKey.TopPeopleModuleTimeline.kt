/*
 * Serializable key wrapping a SearchQuery, whose toString output is placed after
 * topPeopleModuleTimeline= in this key's string form.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TopPeopleModuleTimeline`(
  @JvmField val query: SearchQuery) : TimelineKey() {
    override fun toString(): String = "TimelineKey(topPeopleModuleTimeline=$query)"
}
