package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

/**
 * Like the user social-proof key, but it carries a UserSocialProof object instead of a bare user
 * ID.
 */
@Serializable
data class `TimelineKey$UserSocialProofTimelineV2`(@JvmField val proof: UserSocialProof) : TimelineKey() {
    override fun toString(): String = "TimelineKey(userSocialProofTimelineV2=$proof)"
}
