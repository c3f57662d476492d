/*
 * Serializable timeline key identified by a tweet ID, with the generated equals and hashCode based
 * on that one field.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$SuperLikersTimeline`(@JvmField val tweetId: Long) : TimelineKey() {
    override fun toString(): String = "TimelineKey(superLikersTimeline=$tweetId)"
}
