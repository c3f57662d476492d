/*
 * Serializable trend timeline key identified by a String trend ID, which toString prints unchanged
 * inside TimelineKey(trendTimeline=...).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TrendTimeline`(@JvmField val trendId: String) : TimelineKey() {
    override fun toString(): String = "TimelineKey(trendTimeline=$trendId)"
}
