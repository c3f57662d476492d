/*
 * Serializable user social-proof key holding only a user ID; its class separates it from the other
 * keys that hold a Long.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$UserSocialProofTimeline`(
  @JvmField val userId: Long) : TimelineKey() {
    override fun toString(): String = "TimelineKey(userSocialProofTimeline=$userId)"
}
