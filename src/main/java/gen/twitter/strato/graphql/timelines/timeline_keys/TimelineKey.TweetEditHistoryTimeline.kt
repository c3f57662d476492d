/*
 * Serializable key for a tweet's edit history, carrying the tweet ID as a Long exposed to Java
 * through @JvmField.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TweetEditHistoryTimeline`(@JvmField val tweetId: Long) : TimelineKey() {
    override fun toString(): String = "TimelineKey(tweetEditHistoryTimeline=$tweetId)"
}
