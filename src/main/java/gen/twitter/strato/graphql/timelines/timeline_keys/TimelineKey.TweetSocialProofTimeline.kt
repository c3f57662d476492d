/*
 * Serializable social-proof key identified by a tweet ID alone, which toString prints as
 * TimelineKey(tweetSocialProofTimeline=<tweetId>).
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TweetSocialProofTimeline`(@JvmField val tweetId: Long) : TimelineKey() {
    override fun toString(): String = "TimelineKey(tweetSocialProofTimeline=$tweetId)"
}
