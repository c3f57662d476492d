/*
 * Key whose Nothing? value is always null, so any two instances compare equal and each one prints
 * its value as null.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TrendingExploreMixerTimeline`(@JvmField val value: Nothing?) : TimelineKey() {
    override fun toString(): String = "TimelineKey(trendingExploreMixerTimeline=$value)"
}
