/*
 * Serializable key carrying a Long user ID, so two instances are equal exactly when their user IDs
 * match.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
data class `TimelineKey$UserCreatorSubscriptionsTimeline`(@JvmField val userId: Long) : TimelineKey() {
    override fun toString(): String = "TimelineKey(userCreatorSubscriptionsTimeline=$userId)"
}
