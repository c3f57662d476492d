/*
 * Serializable key with no usable payload: its Nothing? field only accepts null, so toString
 * always ends with =null).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TvHomeVideoMixerTimeline`(@JvmField val value: Nothing?) : TimelineKey() {
    override fun toString(): String = "TimelineKey(tvHomeVideoMixerTimeline=$value)"
}
