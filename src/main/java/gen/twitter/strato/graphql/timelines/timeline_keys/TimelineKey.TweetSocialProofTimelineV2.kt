/*
 * Like the tweet social-proof key, but it carries a TweetSocialProof object instead of a bare
 * tweet ID.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$TweetSocialProofTimelineV2`(@JvmField val proof: TweetSocialProof) : TimelineKey() {
    override fun toString(): String = "TimelineKey(tweetSocialProofTimelineV2=$proof)"
}
